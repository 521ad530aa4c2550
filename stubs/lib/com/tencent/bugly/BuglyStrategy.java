// Stand-in for Tencent Bugly's strategy (not served here): takes the values set and keeps none, only the members this app calls.
package com.tencent.bugly;

public class BuglyStrategy {
    public BuglyStrategy setUploadProcess(boolean uploadProcess) { return this; }
    public BuglyStrategy setAppChannel(String appChannel) { return this; }
    public BuglyStrategy setAppVersion(String appVersion) { return this; }
    public BuglyStrategy setAppPackageName(String appPackageName) { return this; }
}
