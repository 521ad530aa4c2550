/*
 * Handles the page's "down" action by hiding the soft keyboard for FeedbackAPI.activity's window.
 * It needs both FeedbackConfig.appContext and the activity to be set.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.sdk.android.feedback.core.FeedbackConfig;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;
import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

public class KeyboardHandler extends BridgeHandler {

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        // Without an application context, every action returns false.
        if(FeedbackConfig.appContext != null){
            if("down".equals(action)) {
                try {
                    InputMethodManager imm = (InputMethodManager) FeedbackConfig.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (FeedbackAPI.activity == null) {
                        WebLog.debug("WXKeyboard", "Feedback activity has not initialized");
                        // Returning false here reports the recognized action as unhandled, because
                        // no window token is available.
                        return false;
                    }
                    // The decor view's token identifies the activity window, and flag 0 hides the
                    // keyboard unconditionally.
                    imm.hideSoftInputFromWindow(FeedbackAPI.activity.getWindow().getDecorView().getWindowToken(), 0);
                    WebLog.debug("WXKeyboard", "hideSoftInputFromWindow ok");
                    return true;
                } catch (Exception e) {
                    // Any exception is logged and falls through to false. The callback is never
                    // used.
                    WebLog.debug("WXKeyboard", e.getMessage());
                }
            }
        }
        return false;
    }

}
