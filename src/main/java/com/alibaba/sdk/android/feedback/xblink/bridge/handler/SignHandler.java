/*
 * Serves the page's "sign" action by computing a lowercase hex HMAC-SHA1 of the given data, keyed
 * with FeedbackConfig.appSecret, and refuses the "gs" action. handleSign parses the params,
 * signMessage chooses the key, hmacSha1 computes the digest, and toHexString encodes it.
 */
package com.alibaba.sdk.android.feedback.xblink.bridge.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.core.FeedbackConfig;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeResult;
import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SignHandler extends BridgeHandler{

    /**
     * Returns null for null or empty input, an empty string when no secret is configured, and null
     * if HMAC computation throws. The message and secret use the platform default charset.
     */
    public static String signMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        WebLog.debug("WXEncriptionTool", "FeedbackAPI sign before:" + message);
        String result = "";
        if (!TextUtils.isEmpty(FeedbackConfig.appSecret)) {
            result = hmacSha1(message.getBytes(), FeedbackConfig.appSecret.getBytes());
        } else {
            WebLog.error("WXEncriptionTool", "FeedbackAPI appsecret is null");
        }
        WebLog.debug("WXEncriptionTool", "FeedbackAPI sign after:" + result);
        return result;
    }

    /**
     * The secret is not handed to the page, which could then forge signatures; pages sign through
     * the "sign" action.
     */
    public void refuseAppSecret(BridgeCallback callback) {
        BridgeResult result = new BridgeResult();
        callback.error(result);
    }

    /**
     * Each byte is masked to 0–255 and padded to two digits. For example, byte 10 gives "0a" and
     * byte -1 gives "ff". A null array gives an empty string.
     */
    public static String toHexString(byte[] b) {
        StringBuilder hs = new StringBuilder();
        String stmp = "";

        for (int n = 0; b != null && n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0XFF);

            if (stmp.length() == 1) {
                hs.append('0');
            }
            hs.append(stmp);
        }
        return hs.toString().toLowerCase();
    }

    /**
     * Any failure in obtaining the Mac or initializing it with the key is printed and yields null.
     */
    public static String hmacSha1(byte[] datas, byte[] key) {
        // initialize key for RAW HMAC-SHA1
        SecretKeySpec keySpec = new SecretKeySpec(key, "HmacSHA1");

        try {
            // get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(keySpec);

            // compute the RAW hmac signature on input data
            byte[] result = mac.doFinal(datas);

            return toHexString(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void handleSign(BridgeCallback callback, String params) {
        BridgeResult result = new BridgeResult();
        try {
            JSONObject json = new JSONObject(params);
            // A missing "data" key or params that are not JSON go to callback.error with an empty
            // result.
            String content = json.getString("data");
            String sign = signMessage(content);
            // If the signature is null, putString skips it, so success is reported with no "data"
            // field.
            result.putString("data", sign);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.error(result);
            return;
        }
        callback.success(result);
    }

    @Override
    public boolean handle(String action, String params, BridgeCallback callback) {
        if ("sign".equals(action)){
            handleSign(callback, params);
            return true;
        }

        // This request is always refused.
        if ("gs".equals(action)) {
            refuseAppSecret(callback);
            return true;
        }
        return false;
    }
}
