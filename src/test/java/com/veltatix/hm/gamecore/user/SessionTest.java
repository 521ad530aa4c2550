package com.veltatix.hm.gamecore.user;

import static com.veltatix.hm.gamecore.user.Ui.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.cache.AppContext;
import app.common.util.AppHelper;
import app.storage.ConfigPrefs;

import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.EditUserInfoActivity;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.activity.MyGameGiftListActivity;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Before
    public void setUp() {
        TestSupport.fresh();
        TestSupport.login().setLoginToken("stale");
    }

    // Job 23: an expired session on a screen logs out and opens login
    @Test
    public void expiredSessionOpensLogin() {
        Robolectric.buildActivity(MyGameGiftListActivity.class).setup();
        assertTrue(AppHost.waitFor(() -> !AppHelper.isLoggedIn(), 5000));
        Intent next = shadowOf(AppContext.app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // Job 23: a failed request is shown once, by its caller (the profile save), not again by doRequest
    @Test
    public void failedRequestShownOnceByItsCaller() throws Exception {
        Activity a = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ConfigPrefs.getInstance().prefs.edit().putString("host", "http://127.0.0.1:" + port).commit();
        tap(a, R.id.btn_save);
        assertTrue(AppHost.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000));
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.waitFor(() -> ShadowToast.shownToastCount() > 1, 1000));
    }
}
