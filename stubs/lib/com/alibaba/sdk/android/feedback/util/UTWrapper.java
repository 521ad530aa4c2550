// Stand-in for Aliyun feedback (not served here): error events are logged, not uploaded.
package com.alibaba.sdk.android.feedback.util;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

public class UTWrapper {
    public static String lastEvent;

    public static void commitErrEvent(String event, String message) {
        lastEvent = event;
        WebLog.error("UTWrapper", event + ": " + message);
    }
}
