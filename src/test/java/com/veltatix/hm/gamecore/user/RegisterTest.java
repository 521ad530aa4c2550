/*
 * Covers registration: the protocol link, sending a code with its countdown, and registering with
 * the server's recorded code. Registering also logs the new user in with a default nickname. The
 * second test checks the order in which the three required fields are checked before any request.
 */
package com.veltatix.hm.gamecore.user;

import static com.veltatix.hm.gamecore.user.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.common.util.AppHelper;

import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.RegisterActivity;
import com.veltatix.hm.gamecore.activity.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    // Job 14: register
    @Test
    public void registerThenLoggedIn() {
        ApiServer server = TestSupport.fresh();
        // Makes an 11-digit phone from 139 and the last eight digits of nanoTime, zero-padded, so
        // reruns are unlikely to hit a registered number. For example, nanoTime 123456789012 gives
        // 13956789012.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(a, R.id.tv_protocol);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The protocol link opens WebViewActivity on this exact url.
        assertEquals("http://portal.example/user-protocol", web.getStringExtra("web-url"));

        type(a, R.id.et_phone, phone);
        tap(a, R.id.tv_get_valid_code);
        assertTrue(AppHost.waitFor(() -> !a.findViewById(R.id.tv_get_valid_code).isEnabled(), 5000));
        // After 50 s the countdown is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(text(a, R.id.tv_get_valid_code).matches("\\d+秒后重新获取"));
        type(a, R.id.et_valid_code, server.lastCode(phone));
        type(a, R.id.et_password, "pw7788");
        tap(a, R.id.btn_register);
        assertTrue(AppHost.waitFor(a::isFinishing, 5000));
        // The default nickname is the fixed prefix plus the phone's last four digits; for example,
        // 13956789012 yields 9012 after the prefix.
        assertEquals("玩家" + phone.substring(7), AppHelper.getCurrentUser().getNickname());
    }

    // Register checks phone, then code, then password, each before any request
    @Test
    public void inputChecksInTurn() {
        TestSupport.fresh();
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With every field empty, the phone check fires first.
        tap(a, R.id.btn_register);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13900000000");
        // With a password but no code, the code check wins, so it comes before the password check.
        type(a, R.id.et_password, "pw");
        tap(a, R.id.btn_register);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Clearing the password and filling the code shows the password check comes last.
        type(a, R.id.et_password, "");
        type(a, R.id.et_valid_code, "123456");
        tap(a, R.id.btn_register);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
