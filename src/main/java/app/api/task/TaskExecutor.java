/*
 * Starts an asynchronous request whose outcome reaches a TaskCallback. In the implementations
 * shown, load and reload differ only in the request type they pass on.
 */
package app.api.task;

import com.studio.game.core.net.http.RequestParams;

/**
 * 异步数据加载器
 */
public interface TaskExecutor {

    void load(String url, RequestParams params, Class<?> responseType, TaskCallback callback);

    void reload(String url, RequestParams params, Class<?> responseType, TaskCallback callback);
}
