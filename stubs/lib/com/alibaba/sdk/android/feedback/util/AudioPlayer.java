// Stand-in for Aliyun feedback (not served here): plays a local audio file with MediaPlayer.
package com.alibaba.sdk.android.feedback.util;

import android.media.MediaPlayer;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

public class AudioPlayer {
    public interface PlayListener {
        void onPlayStart(String path);

        void onPlayEnd(String path);
    }

    private MediaPlayer mediaPlayer;
    private boolean playing;

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }

    public synchronized void play(final String path, final PlayListener listener) {
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> {
                stop();
                if (listener != null) listener.onPlayEnd(path);
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            playing = true;
            if (listener != null) listener.onPlayStart(path);
        } catch (Exception e) {
            WebLog.error("AudioPlayer", "cannot play " + path + ": " + e);
            stop();
            if (listener != null) listener.onPlayEnd(path);
        }
    }
}
