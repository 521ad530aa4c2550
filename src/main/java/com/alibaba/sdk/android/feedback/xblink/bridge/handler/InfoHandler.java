/*
 * Answers the page's "getInfo" action by collecting InfoUtils entries, plus FeedbackAPI.mExtInfo
 * when set, into a JSON object that is returned under "data" through callback.success.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.InfoUtils;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoHandler extends BridgeHandler {

    /**
     * Synchronized so that concurrent requests on one handler build their replies one at a time.
     */
    public synchronized void sendInfo(BridgeCallback callback, String params) {
        BridgeResult result = new BridgeResult();
        Map<String, String> info = InfoUtils.getInfo(context);
        JSONObject infoJson = new JSONObject();
        // Each map entry becomes a string field. A failed put is logged and skipped, so the
        // remaining entries are still sent.
        for (Map.Entry<String, String> entry : info.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                infoJson.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (FeedbackAPI.mExtInfo != null) {
            try {
                // The extra info is stored as its toString text, not as a nested object.
                infoJson.put("feedback_message_attri", FeedbackAPI.mExtInfo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The payload is nested, so the reply reads like {"data":{...},"ret":...} once serialized.
        result.putJson("data", infoJson);
        if (callback != null) {
            callback.success(result);
        }
    }

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        if ("getInfo".equals(action)){
            sendInfo(callback, params);
            return true;
        }
        return false;
    }

}
