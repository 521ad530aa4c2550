// Stand-in for Aliyun feedback's audio controller (not served here): state for AudioDownloadTask and saving the file.
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import com.alibaba.sdk.android.feedback.util.AudioPlayer;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

import java.io.File;
import java.io.FileOutputStream;

public class AudioController {
    public BridgeCallback callback;
    public AudioPlayer player;
    public AudioPlayer.PlayListener playListener;

    /** Writes data to dir/fileName; returns the file's path, or null when it cannot be written. */
    public static String saveAudioFile(AudioController controller, String dir, String fileName, byte[] data) {
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (Exception e) {
            WebLog.error("AudioController", "cannot save " + file + ": " + e);
            return null;
        }
    }
}
