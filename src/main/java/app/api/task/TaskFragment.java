/*
 * Fragment-scoped TaskExecutor that records every request it starts, so that onDestroy can cancel
 * both the HTTP call and the background task. load and reload share createTask. When the fragment
 * is detached, createTask creates nothing and the callback is never invoked. Nothing in this class
 * removes an entry when its task finishes, so the set only empties in onDestroy.
 */
package app.api.task;

import androidx.fragment.app.Fragment;

import com.studio.game.core.net.http.ApiClient;
import com.studio.game.core.net.http.RequestParams;
import app.net.client.HttpClient;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于FragmentActivity级别
 * 处理异步任务
 */
public class TaskFragment extends Fragment implements TaskExecutor {

    /**
     * TaskEntry does not override equals, so each request adds its own entry even when the same
     * URL is requested again.
     */
    public Set<TaskEntry> pendingTasks = new HashSet<>();

    public TaskFragment() {
    }

    @Override
    public void load(String url, RequestParams params, Class<?> responseType, TaskCallback callback) {
        HttpTask task;
        if ((task = createTask(url, params, responseType, callback)) != null) {
            task.execute(new Integer[]{1});
        }
    }

    @Override
    public void reload(String url, RequestParams params, Class<?> responseType, TaskCallback callback) {
        HttpTask task;
        if ((task = createTask(url, params, responseType, callback)) != null) {
            task.execute(new Integer[]{2});
        }
    }

    /**
     * 创建task任务
     *
     * @param url          请求地址
     * @param params     参数
     * @param responseType response类型
     * @param callback     请求回调
     */
    public final HttpTask createTask(String url, RequestParams params, Class<?> responseType, TaskCallback callback) {
        // Returns null when the fragment is detached. Both callers check for null before
        // executing.
        if (isDetached()) return null;
        // 将task加到task池中，在onDestroy时统一取消
        HttpTask task = new HttpTask(url, params, responseType, callback);
        TaskEntry taskEntry = new TaskEntry(task, url, params);
        pendingTasks.add(taskEntry);
        return task;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the ApiClient from com.studio.game.core.net.http, not app.api.client.ApiClient.
        // The cast below throws ClassCastException unless its service is an HttpClient.
        ApiClient apiClient = ApiClient.getInstance();
        for (TaskEntry task : pendingTasks) {
            // The key is the URL that was passed to createTask, and the HTTP layer cancels by that
            // key.
            String key = task.key;
            if (TaskEntry.getListener(task) != null) {
                TaskEntry.getListener(task).toQueryArray();
            }
            ((HttpClient) apiClient.service).cancel(key);
            if (TaskEntry.getTask(task) != null) {
                // The HTTP call is cancelled first and then the task itself, with interruption
                // allowed.
                TaskEntry.getTask(task).cancel(true);
            }
        }
        // The set is cleared after the loop instead of inside it, which avoids a
        // ConcurrentModificationException.
        pendingTasks.clear();
    }


    /**
     * Pairs each task with its URL key and params. The static accessors only return these fields.
     */
    private static class TaskEntry {
        public final HttpTask task;
        public final String key;
        public final RequestParams params;

        public TaskEntry(HttpTask task, String key, RequestParams params) {
            this.task = task;
            this.key = key;
            this.params = params;
        }

        public static RequestParams getListener(TaskEntry task) {
            return task.params;
        }

        public static HttpTask getTask(TaskEntry task) {
            return task.task;
        }
    }
}
