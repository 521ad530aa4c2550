// Stand-in for Tencent Bugly Beta (not served here): keeps the settings, notes checks; no upgrade is ever known.
package com.tencent.bugly.beta;

import android.util.Log;

import java.io.File;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static int largeIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static int checkCount;

    public static void checkUpgrade() {
        checkCount++;
        Log.i("Beta", "stand-in upgrade check: no upgrade service here");
    }

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
