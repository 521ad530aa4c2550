/*
 * Runs a DataLoadCallback's loadData in the background and reports the response back to it. The
 * callback is held weakly, so once it has been collected no load and no callback happens. An
 * ApiException becomes a response with success false, which is reported as a failure.
 */
package app.base.fragment;

import android.os.AsyncTask;

import com.studio.game.core.net.http.ApiResponse;
import app.net.exception.ApiException;

import java.lang.ref.WeakReference;

public class LoadTask extends AsyncTask<Void, Void, ApiResponse> {

    public WeakReference<DataLoadCallback> callbackRef;

    public LoadTask(DataLoadCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public ApiResponse doInBackground(Void... args) {
        DataLoadCallback callback = callbackRef.get();
        if (null != callback) {
            try {
                return callback.loadData();
            } catch (ApiException throwable) {
                throwable.printStackTrace();

                ApiResponse<?> result = new ApiResponse<>();
                result.success = false;
                return result;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse result) {
        DataLoadCallback callback = callbackRef.get();
        if (null != callback) {
            // A null result, meaning no callback was left when the load ran, or a cached response
            // goes to onError. Otherwise success chooses onSuccess or onFailure, and onComplete
            // follows in every case.
            if (null == result || result.cached) {
                callback.onError(result);
            } else if (result.success) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
            callback.onComplete(result);
        }
    }

}
