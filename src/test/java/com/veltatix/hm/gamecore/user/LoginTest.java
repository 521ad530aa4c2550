package com.veltatix.hm.gamecore.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.storage.UserPrefs;

import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        TestSupport.fresh();
    }

    // Job 12: password login
    @Test
    public void passwordLogin() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> false, 100);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_phone)).setText(TestSupport.PHONE);
        ((TextView) a.findViewById(R.id.et_password)).setText("bad");
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((TextView) a.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.waitFor(a::isFinishing, 5000));
        assertNotNull(AppHelper.getCurrentUser().getLoginToken());
        assertTrue(UserPrefs.getInstance().prefs.getString("login_user", "").contains(AppHelper.getCurrentUser().getLoginToken()));
    }
}
