// Stand-in for Aliyun feedback's xblink log (not served here): writes to android.util.Log.
package com.alibaba.sdk.android.feedback.xblink.util;

import android.util.Log;

public class WebLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
