/*
 * Handles the page's "setToolBar" action by reading navbar.style colors into ToolbarColors and
 * then forwarding the raw params to the web view's onMessage.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import android.graphics.Color;

import com.alibaba.sdk.android.feedback.util.ToolbarColors;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

import org.json.JSONObject;

public class ToolBarHandler extends BridgeHandler {

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        if (action.contentEquals("setToolBar")){
            WebLog.debug("WVToolBarManager", "FeedbackAPI setToolBar " + params);
            try {
                JSONObject json = new JSONObject(params);
                // Any missing key or unparsable color throws here. A text color set before a
                // failed background color stays applied.
                JSONObject toolbar = json.getJSONObject("navbar");
                JSONObject style = toolbar.getJSONObject("style");
                ToolbarColors.textColor = Color.parseColor(style.getString("color")); //字体颜色
                ToolbarColors.backgroundColor = Color.parseColor(style.getString("backgroundColor")); //背景色
            } catch (Exception e) {
                // a missing or invalid style keeps the current colors
            }
            // The message is sent whether or not the colors parsed, and the action always reports
            // as handled.
            webView.onMessage(406, params);
            return true;
        }
        return false;
    }

}
