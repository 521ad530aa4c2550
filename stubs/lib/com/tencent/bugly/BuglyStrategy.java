// Stand-in for Tencent Bugly's strategy (not served here): keeps the values set, only the members this app calls.
package com.tencent.bugly;

public class BuglyStrategy {
    private boolean uploadProcess = true;
    private String appChannel, appVersion, appPackageName;

    public BuglyStrategy setUploadProcess(boolean uploadProcess) { this.uploadProcess = uploadProcess; return this; }
    public BuglyStrategy setAppChannel(String appChannel) { this.appChannel = appChannel; return this; }
    public BuglyStrategy setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }
    public BuglyStrategy setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; return this; }

    public boolean isUploadProcess() { return uploadProcess; }
    public String getAppChannel() { return appChannel; }
    public String getAppVersion() { return appVersion; }
    public String getAppPackageName() { return appPackageName; }
}
