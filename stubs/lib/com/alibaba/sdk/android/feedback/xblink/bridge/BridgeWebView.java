// Stand-in for Aliyun feedback's bridge web view (not served here): the page side the handlers talk to; keeps the last message.
package com.alibaba.sdk.android.feedback.xblink.bridge;

import android.content.Context;

public class BridgeWebView {
    public Context context;
    public int lastWhat;

    public BridgeWebView(Context context) {
        this.context = context;
    }

    public void onMessage(int what, Object obj) {
        lastWhat = what;
    }
}
