/*
 * AsyncTask2 that performs one request through HttpUtils.doRequest in the background and routes
 * the outcome to an optional TaskCallback. The first element of the Integer array given to execute
 * chooses the request type. onPreExecute and onPostExecute bracket the background call.
 */
package app.api.task;

import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import app.api.client.HttpUtils;

/**
 * AsyncTask
 */
public class HttpTask extends AsyncTask2<Integer, ApiResponse> {

    public Class<?> responseType;
    public TaskCallback callback;
    public String url;
    public RequestParams params;

    public HttpTask(String url, RequestParams params, Class<?> responseType, TaskCallback callback) {
        this.url = url;
        this.params = params;
        this.responseType = responseType;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Integer[] methods) {
        // The argument array must hold at least one element, because an empty array throws here.
        int type = methods[0];
        return HttpUtils.doRequest(type, url, params, responseType);
    }

    @Override
    public void onPreExecute() {
        // The callback is optional: with null, the request still runs but its result is dropped.
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        if (callback != null) {
            try {
                // Routing: a null response or a GET served from cache goes to onSuccess, a
                // successful response goes to onResult, and any other response goes to onError.
                // onSuccess can therefore receive null.
                if (response == null || ("get".equalsIgnoreCase(response.method) && response.cached)) {
                    // 结果为空，或是从缓存中读取的 GET 结果
                    callback.onSuccess(response);
                } else if (response.success) {
                    callback.onResult(response);
                } else {
                    callback.onError(response);
                }
            } catch (Exception e) {
                // A handler exception is rethrown, but the finally block calls onComplete first.
                // onComplete runs in every case and gets the same response, which may be null.
                e.printStackTrace();
                throw e;
            } finally {
                callback.onComplete(response);
            }
        }
    }
}
