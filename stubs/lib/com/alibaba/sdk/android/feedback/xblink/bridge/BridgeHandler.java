// Stand-in for Aliyun feedback's bridge handler base (not served here): only the members this app's handlers use.
package com.alibaba.sdk.android.feedback.xblink.bridge;

import android.content.Context;

public abstract class BridgeHandler {
    public Context context;
    public BridgeWebView webView;

    public abstract boolean handle(String action, String params, BridgeCallback callback);
}
