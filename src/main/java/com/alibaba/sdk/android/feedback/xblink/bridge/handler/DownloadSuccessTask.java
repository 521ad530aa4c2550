/*
 * Runs on the main thread after audio has been downloaded and playback started, and reports
 * success to the controller's callback if one is set.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeResult;

public class DownloadSuccessTask implements Runnable {
    /**
     * The Task.
     */
    public final AudioDownloadTask task;

    @Override
    public void run() {
        // The result carries no fields; the outcome is conveyed only by calling success instead of
        // error.
        BridgeResult result = new BridgeResult();
        BridgeCallback callback = task.controller.callback;
        if (callback != null) {
            callback.success(result);
        }
    }

    public DownloadSuccessTask(AudioDownloadTask task) {
        this.task = task;
    }
}
