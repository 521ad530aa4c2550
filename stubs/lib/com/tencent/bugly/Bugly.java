// Stand-in for Tencent Bugly (not served here): logs the init call only; nothing is uploaded.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Log.i("Bugly", "stand-in init, appId " + appId);
    }
}
