/*
 * Walks the code-login screen. It covers the empty-phone check, sending a code and the button
 * countdown that ends within 61 seconds, and the link to registration. It then logs in with the
 * code the server recorded and checks that switching back to password login closes the screen.
 */
package com.veltatix.hm.gamecore.user;

import static com.veltatix.hm.gamecore.user.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.common.util.AppHelper;

import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.RegisterActivity;
import com.veltatix.hm.gamecore.activity.ValidCodeLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {
    // Job 13: code login
    @Test
    public void codeLogin() {
        ApiServer server = TestSupport.fresh();
        Activity a = Robolectric.buildActivity(ValidCodeLoginActivity.class).setup().get();
        // With no phone typed, the request is refused by a toast before anything is sent.
        tap(a, R.id.tv_get_valid_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, TestSupport.PHONE);
        tap(a, R.id.tv_get_valid_code);
        // The button disables once the send succeeds, so the test waits for that before moving the
        // clock.
        assertTrue(AppHost.waitFor(() -> !a.findViewById(R.id.tv_get_valid_code).isEnabled(), 5000));
        // Advances the main looper's clock 30 s; the button is still counting down and shows
        // seconds remaining.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(a, R.id.tv_get_valid_code).matches("\\d+秒后重新获取"));
        // 31 more seconds, 61 in all, is past the countdown, so the button is enabled with its
        // original label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(a.findViewById(R.id.tv_get_valid_code).isEnabled());
        assertEquals("获取验证码", text(a, R.id.tv_get_valid_code));

        tap(a, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), startedClass(a));
        // Uses the code the server last sent to this phone.
        type(a, R.id.et_valid_code, server.lastCode(TestSupport.PHONE));
        tap(a, R.id.btn_login);
        // A successful login finishes the screen, and the saved nickname shows it was the test
        // user.
        assertTrue(AppHost.waitFor(a::isFinishing, 5000));
        assertEquals("测试玩家", AppHelper.getCurrentUser().getNickname());

        Activity b = Robolectric.buildActivity(ValidCodeLoginActivity.class).setup().get();
        // The password-login link only finishes this screen, which is checked right after the tap.
        tap(b, R.id.tv_pass_login);
        assertTrue(b.isFinishing());
    }
}
