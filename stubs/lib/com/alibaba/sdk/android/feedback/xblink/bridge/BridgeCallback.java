// Stand-in for Aliyun feedback's bridge callback (not served here): keeps the answer a handler gives the page.
package com.alibaba.sdk.android.feedback.xblink.bridge;

public class BridgeCallback {
    public BridgeResult result;
    public boolean succeeded;

    public void success(BridgeResult r) {
        r.markSuccess();
        result = r;
        succeeded = true;
    }

    public void error(BridgeResult r) {
        result = r;
        succeeded = false;
    }
}
