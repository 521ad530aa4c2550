/*
 * Wraps one bridge reply as a status plus a JSON payload that handlers fill and callbacks receive.
 * markSuccess and markFailed set the status, the put methods add fields, and toJsonString stamps
 * the outcome and escapes the text.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeResult {
    public final static String TAG = "m";
    /**
     * Status 0 is the default failure, 1 is success, and -1 is an explicit failure carrying its
     * own message under "ret".
     */
    public int status = 0;
    public JSONObject data;

    public BridgeResult() {
        this.status = 0;
        data = new JSONObject();
    }

    public void markSuccess() {
        this.status = 1;
    }

    /**
     * The status becomes -1 only if the message was stored, so a failed put leaves the status
     * unchanged.
     */
    public void markFailed(String errorMsg) {
        try {
            data.put("ret", errorMsg);
            this.status = -1;
        } catch (JSONException e) {
            WebLog.error(TAG, "" + e);
        }
    }

    public void putString(String key, String value) {
        if (key != null && value != null) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                WebLog.error(TAG, "" + e);
            }
        }
    }

    public void putJson(String key, JSONObject value) {
        if (key != null && value != null) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                WebLog.error(TAG, "" + e);
            }
        }
    }

    /**
     * This mutates data by adding "ret", so it is not a pure read. Status -1 keeps the message
     * from markFailed.
     */
    public String toJsonString() {
        try {
            if (status == 1) {
                data.put("ret", "HY_SUCCESS");
            } else if (status == 0) {
                data.put("ret", "HY_FAILED");
            }
        } catch (JSONException e) {
            WebLog.error(TAG, "" + e);
        }

        String s = data.toString();

        // Backslashes are escaped first so that the backslashes added by later replacements are
        // not doubled. For example, {"a":"x"} becomes {\"a\":\"x\"}. Single quotes are removed
        // rather than escaped.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t").replace("'","");
    }

}
