// Stand-in for Aliyun feedback (not served here): keeps the settings and serves a plain feedback page; no network.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.feedback.core.FeedbackConfig;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.StorageUtils;
import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public class FeedbackAPI {
    public static Activity activity;
    public static JSONObject mExtInfo;
    public static ErrorManager mErrorManager = new ErrorManager();
    public static String userNick;
    private static Fragment fragment;

    public static class ErrorManager {
        public ErrorCode lastCode;

        public void showError(Context context, String message, ErrorCode code) {
            lastCode = code;
            WebLog.error("FeedbackAPI", "error " + code + ": " + message);
            if (context != null) {
                Toast.makeText(context, TextUtils.isEmpty(message) ? String.valueOf(code) : message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void init(Application app, String appKey, String appSecret) {
        FeedbackConfig.appContext = app;
        FeedbackConfig.appKey = appKey;
        FeedbackConfig.appSecret = appSecret;
        StorageUtils.cacheDir = app.getCacheDir().getAbsolutePath();
    }

    /**
     * These three bodies are empty, so the back icon, title bar height and default contact have no
     * effect here, unlike the SDK, which applies them to its feedback page.
     */
    public static void setBackIcon(int resId) { }
    public static void setTitleBarHeight(int height) { }
    public static void setDefaultUserContactInfo(String info) { }
    public static void setAppExtInfo(JSONObject extInfo) { mExtInfo = extInfo; }
    public static void setUserNick(String nick) { userNick = nick; }

    public static synchronized Fragment getFeedbackFragment() {
        if (fragment == null) {
            fragment = new FeedbackFragment();
        }
        return fragment;
    }

    /** Runs the caller's task that shows the page; on failure runs fail, if given. */
    public static void setFeedbackFragment(Callable<?> success, Callable<?> fail) {
        try {
            success.call();
        } catch (Exception e) {
            WebLog.error("FeedbackAPI", "showing feedback page failed: " + e);
            if (fail != null) {
                try {
                    fail.call();
                } catch (Exception e2) {
                    WebLog.error("FeedbackAPI", "fail callback: " + e2);
                }
            }
        }
    }

    public static synchronized void cleanFeedbackFragment() { fragment = null; }
    public static void cleanActivity() { activity = null; }
}
