// Stand-in for Tencent Bugly (not served here): records the init call only; nothing is uploaded.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static Context applicationContext;
    public static String appId;
    public static boolean debug;
    public static BuglyStrategy strategy;

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Bugly.applicationContext = context;
        Bugly.appId = appId;
        Bugly.debug = debug;
        Bugly.strategy = strategy;
        Log.i("Bugly", "stand-in init, appId " + appId);
    }
}
