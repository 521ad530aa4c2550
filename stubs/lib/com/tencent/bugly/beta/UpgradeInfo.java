// Stand-in for Tencent Bugly's upgrade info (not served here): only the field this app reads.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
}
