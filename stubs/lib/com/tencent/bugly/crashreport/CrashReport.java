// Stand-in for Tencent Bugly's CrashReport (not served here): only the user strategy this app builds.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {
    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) { }
    }
}
