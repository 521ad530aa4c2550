/*
 * Prepares each test. fresh() clears the app's static state (current user, download dir, device
 * id, download-hiding flag, activity stack) and returns the server that AppHost points the app at.
 * login() then signs in the fixed PHONE/PASSWORD user and saves that user as current. Call fresh()
 * before login(), because fresh() sets the current user back to null.
 */
package com.veltatix.hm.gamecore;

import app.api.client.ApiClient;
import app.api.client.HttpUtils;
import app.cache.ActivityStack;
import app.cache.AppContext;
import app.common.util.AppHelper;

import com.alibaba.fastjson.JSONObject;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import com.veltatix.hm.gamecore.data.vo.UserVo;

import stubs.server.ApiServer;

/** Shared test steps: a fresh app state against the stand-in server, and a logged-in test user. */
public final class TestSupport {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    /** Points the app at the server and forgets what an earlier test's app kept in static fields. */
    public static ApiServer fresh() {
        AppHelper.currentUser = null;
        AppContext.downloadDir = null;
        AppContext.deviceId = null;
        AppContext.hideDownload = false;
        ActivityStack.getInstance().activities.clear();
        return AppHost.pointAtServer();
    }

    /** Logs the test user in through the app's own two requests, as LoginFragment does. */
    public static UserVo login() {
        // First of two requests: the password login returns a JSON body whose sid string the
        // second request needs.
        ApiResponse<JSONObject> res = ApiClient.getInstance().loginWithPassword(PHONE, PASSWORD);
        RequestParams params = RequestParams.of("phone", PHONE);
        params.params.put("sid", res.data.getString("sid"));
        // Second request: posts the phone plus the sid to the validate-login URL and reads the
        // body as a UserVo. saveUser then makes it the user the app sees, so later screens treat
        // the test as logged in.
        UserVo user = (UserVo) HttpUtils.postRequest(false, HttpUtils.getValidateLoginUrl(), params, UserVo.class, null).data;
        AppHelper.saveUser(user);
        return user;
    }
}
