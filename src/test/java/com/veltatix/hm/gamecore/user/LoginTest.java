/*
 * Drives the password login screen. An empty phone is refused by a toast, and a wrong password
 * gets the server's error toast. The right password finishes the screen and leaves a user whose
 * login token is both in memory and in the login_user preference.
 */
package com.veltatix.hm.gamecore.user;

import static com.veltatix.hm.gamecore.user.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;

import app.common.util.AppHelper;
import app.storage.UserPrefs;

import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    // Job 12: password login
    @Test
    public void passwordLogin() {
        TestSupport.fresh();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(a, R.id.btn_login);
        // The phone is checked locally, before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, TestSupport.PHONE);
        type(a, R.id.et_password, "bad");
        tap(a, R.id.btn_login);
        // The error comes back from the server, so it is awaited instead of asserted at once.
        assertTrue(AppHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(a, R.id.et_password, TestSupport.PASSWORD);
        tap(a, R.id.btn_login);
        assertTrue(AppHost.waitFor(a::isFinishing, 5000));
        String token = AppHelper.getCurrentUser().getLoginToken();
        assertNotNull(token);
        // The stored login_user string must contain the same token as the in-memory user.
        assertTrue(UserPrefs.getInstance().prefs.getString("login_user", "").contains(token));
    }
}
