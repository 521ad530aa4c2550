/*
 * Handles the page's "log" action by writing params to the debug log. It sends no reply through
 * the callback.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

public class LogHandler extends BridgeHandler {

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        if ("log".equals(action)){
            WebLog.debug("WXLog", "FeedbackAPI log " + params);
            return true;
        }
        return false;
    }

}
