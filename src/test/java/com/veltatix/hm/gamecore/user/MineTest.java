/*
 * Checks the Mine tab in both states. Logged out, the login tip shows, the header is hidden, and
 * the login, settings and feedback entries open their screens. After TestSupport.login(), the
 * header with the nickname replaces the tip and leads to the profile, downloads and gifts screens.
 */
package com.veltatix.hm.gamecore.user;

import static com.veltatix.hm.gamecore.user.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    // Job 15: mine tab
    @Test
    public void mineTab() {
        TestSupport.fresh();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(a, R.id.tb_mine);
        // A fixed 300 ms pause lets the tab switch settle before visibility is read.
        AppHost.waitFor(() -> false, 300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_login_tip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_user_header).getVisibility());
        tap(a, R.id.btn_mine_login);
        assertEquals(LoginActivity.class.getName(), startedClass(a));
        // Both the button and the whole tip area lead to LoginActivity.
        tap(a, R.id.layout_login_tip);
        assertEquals(LoginActivity.class.getName(), startedClass(a));
        tap(a, R.id.tv_setting);
        assertEquals(SettingActivity.class.getName(), startedClass(a));
        tap(a, R.id.tv_feedback);
        assertEquals(FeedbackActivity.class.getName(), startedClass(a));

        // Logs in under the already open screen, so the tab must pick up the new user without
        // being rebuilt.
        TestSupport.login();
        // A one-second fixed pause gives the tab time to react to the saved user.
        AppHost.waitFor(() -> false, 1000);
        assertEquals(View.GONE, a.findViewById(R.id.layout_login_tip).getVisibility());
        assertEquals("测试玩家", text(a, R.id.tv_nickname));
        tap(a, R.id.layout_user_header);
        assertEquals(EditUserInfoActivity.class.getName(), startedClass(a));
        tap(a, R.id.tv_my_download);
        assertEquals(MyDownloadListActivity.class.getName(), startedClass(a));
        tap(a, R.id.tv_my_gift);
        assertEquals(MyGameGiftListActivity.class.getName(), startedClass(a));
    }
}
