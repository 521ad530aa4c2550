/*
 * Handles the page's "presentError" action by parsing an error message and code from JSON params
 * and showing them through FeedbackAPI's error manager.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

import org.json.JSONObject;

public class ErrorPageHandler extends BridgeHandler {

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        if("presentError".equals(action)){
            WebLog.debug("WXErrorPage", "FeedbackAPI presentError" + params);
            int code;
            // These defaults apply when parsing fails part way. If errorMsg parses but errorCode
            // is missing, the message is kept and the code falls back to UNKNOWN_ERROR. Params
            // that are not JSON give an empty message and UNKNOWN_ERROR.
            String errorMsg = "";
            try {
                JSONObject json = new JSONObject(params);
                errorMsg = json.getString("errorMsg");
                code = json.getInt("errorCode");
            } catch (Exception e) {
                code = ErrorCode.UNKNOWN_ERROR.getCode();
            }
            FeedbackAPI.mErrorManager.showError(webView.context, errorMsg, ErrorCode.getErrorCode(code));
            // The callback is never invoked, so the page receives no reply.
            return true;
        }
        return false;
    }

}
