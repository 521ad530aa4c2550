package com.veltatix.hm.gamecore.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.api.client.HttpUtils;
import app.cache.AppContext;
import app.common.util.AppHelper;
import app.storage.ConfigPrefs;

import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.activity.MyGameGiftListActivity;
import com.veltatix.hm.gamecore.data.vo.GameGiftVo;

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

    // doRequest: 402 replaces the message and logs out; a network failure is -1 with a toast
    @Test
    public void expiredAndNetworkErrorBranches() throws Exception {
        ApiResponse r = HttpUtils.requestGet(HttpUtils.getHost() + "/v1/game/my-gift", RequestParams.of("page", 1), GameGiftVo[].class);
        assertEquals(402, r.statusCode);
        assertEquals("登录已过期，请重新登录", r.key);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppHelper.isLoggedIn());

        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ConfigPrefs.getInstance().prefs.edit().putString("host", "http://127.0.0.1:" + port).commit();
        r = HttpUtils.requestGet(HttpUtils.getHost() + "/v1/app/home-tags", RequestParams.of("page", 1), null);
        assertEquals(-1, r.statusCode);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(r.key, ShadowToast.getTextOfLatestToast());
    }
}
