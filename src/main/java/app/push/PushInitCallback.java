/*
 * Receives the result of starting the push SDK's cloud channel and only logs it: success at info
 * level, failure with its error code and message at error level.
 */
package app.push;

import app.download.AppLogger;

import com.alibaba.sdk.android.push.CommonCallback;

public final class PushInitCallback implements CommonCallback {
    public PushInitCallback() {
    }

    @Override
    public void onSuccess(String response) {
        AppLogger.logger.info("PushSdk", "init cloudchannel success");
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        AppLogger.logger.error("PushSdk", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
    }
}
