package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;

import common.base.android.util.StringUtils;

public class LogHandler extends BridgeHandler {

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        if ("log".equals(action)){
            StringUtils.log("FeedbackAPI log ", params, "WXLog");
            return true;
        }
        return false;
    }

}
