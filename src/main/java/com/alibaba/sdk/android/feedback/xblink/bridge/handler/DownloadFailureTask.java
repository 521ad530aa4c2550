/*
 * Runs on the main thread after a failed audio download: it records an error event and reports an
 * empty BridgeResult to the controller's callback, if one is set.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import com.alibaba.sdk.android.feedback.util.UTWrapper;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeResult;

public class DownloadFailureTask implements Runnable {
    /**
     * The Task.
     */
    public final AudioDownloadTask task;

    @Override
    public void run() {
        BridgeResult result = new BridgeResult();
        // The event is committed even when no callback is registered.
        UTWrapper.commitErrEvent("err_audio_play", "network error");
        BridgeCallback callback = task.controller.callback;
        if (callback != null) {
            callback.error(result);
        }
    }

    public DownloadFailureTask(AudioDownloadTask task) {
        this.task = task;
    }
}
