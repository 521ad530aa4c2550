/*
 * TaskExecutor that starts a new HttpTask for every call and tracks nothing. The Application
 * argument is accepted but not stored. load passes 1 and reload passes 2 as the request type that
 * HttpTask hands to HttpUtils.doRequest.
 */
package app.api.task;

import android.app.Application;

import com.studio.game.core.net.http.RequestParams;

public class DefaultTaskExecutor implements TaskExecutor {

    public DefaultTaskExecutor(Application application) {
    }

    @Override
    public void load(String url, RequestParams params, Class<?> responseType, TaskCallback callback) {
        new HttpTask(url, params, responseType, callback).execute(new Integer[]{1});
    }

    @Override
    public void reload(String url, RequestParams params, Class<?> responseType, TaskCallback callback) {
        new HttpTask(url, params, responseType, callback).execute(new Integer[]{2});
    }
}
