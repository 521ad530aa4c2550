/*
 * Contract driven by LoadTask: loadData runs in the background, then one outcome callback is
 * called, followed by onComplete.
 */
package app.base.fragment;

import com.studio.game.core.net.http.ApiResponse;
import app.net.exception.ApiException;

public interface DataLoadCallback {

    void onComplete(ApiResponse<?> response);

    void onError(ApiResponse<?> response);

    void onFailure(ApiResponse<?> response);

    void onSuccess(ApiResponse<?> response);

    ApiResponse loadData() throws ApiException;

}
