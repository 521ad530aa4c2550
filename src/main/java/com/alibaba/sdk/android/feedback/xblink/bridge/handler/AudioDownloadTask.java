/*
 * Downloads audio over HTTP, caches it under StorageUtils.cacheDir, and plays it through the
 * controller's shared AudioPlayer. The outcome is then posted to the main looper as a
 * DownloadSuccessTask or DownloadFailureTask, which report to the controller's callback.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.AudioPlayer;
import com.alibaba.sdk.android.feedback.util.StorageUtils;
import com.alibaba.sdk.android.feedback.util.net.HttpRequest;

import java.io.File;

public class AudioDownloadTask implements Runnable {
    /**
     * The Controller.
     */
    public final AudioController controller;
    /**
     * The Url.
     */
    public final String url;
    /**
     * The File name.
     */
    public final String fileName;

    @Override
    public void run() {
        HttpRequest request = new HttpRequest(url);
        // A null response is the only failure signal, and it leads to the failure task.
        byte[] data = request.execute();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable;

        if (data != null) {
            AudioController.saveAudioFile(controller, StorageUtils.cacheDir, fileName, data);
            // The controller's player is created lazily and reused across downloads. A clip that
            // is still playing is stopped so that only one plays at a time.
            if (controller.player == null) {
                controller.player = new AudioPlayer();
            }
            if (controller.player.isPlaying()) {
                controller.player.stop();
            }
            // This path must match the one saveAudioFile wrote, which is cacheDir, then separator,
            // then fileName.
            File file = new File(StorageUtils.cacheDir + File.separator + fileName);
            controller.player.play(file.getAbsolutePath(), controller.playListener);
            runnable = new DownloadSuccessTask(this);
        } else {
            runnable = new DownloadFailureTask(this);
        }
        // Playback starts on this thread, but the callback always runs on the main thread.
        mainHandler.post(runnable);
    }

    public AudioDownloadTask(AudioController controller, String url, String fileName) {
        this.controller = controller;
        this.url = url;
        this.fileName = fileName;
    }
}
