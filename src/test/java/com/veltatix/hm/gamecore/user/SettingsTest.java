package com.veltatix.hm.gamecore.user;

import static com.veltatix.hm.gamecore.user.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import app.cache.AppConstants;
import app.common.util.AppHelper;
import app.storage.ConfigPrefs;
import app.storage.UserPrefs;

import com.tencent.bugly.beta.Beta;
import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.MainActivity;
import com.veltatix.hm.gamecore.activity.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    // Job 17: settings
    @Test
    public void settings() throws Exception {
        TestSupport.fresh();
        TestSupport.login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tb_mine);
        Files.write(new File(main.getCacheDir(), "c.bin").toPath(), new byte[2048]);
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.layout_push_setting, R.id.layout_install_setting, R.id.layout_del_apk_setting};
        String[] keys = {"auto_push", "auto_install", "auto_del_apk"};
        SharedPreferences prefs = ConfigPrefs.getInstance().prefs;
        for (int i = 0; i < 3; i++) {
            CompoundButton sw = a.findViewById(rows[i]).findViewById(R.id.sw_button);
            assertTrue(sw.isChecked());
            sw.performClick();
            assertFalse(prefs.getBoolean(keys[i], true));
        }
        assertEquals(AppConstants.versionName, text(a, R.id.tv_version));
        assertEquals(View.GONE, a.findViewById(R.id.v_new_version_dot).getVisibility());
        int checks = Beta.checkCount;
        tap(a, R.id.layout_check_version);
        assertEquals(checks + 1, Beta.checkCount);
        assertTrue(text(a, R.id.tv_cache_size).endsWith("KB"));
        tap(a, R.id.layout_clear_cache);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0 B", text(a, R.id.tv_cache_size));
        assertFalse(new File(main.getCacheDir(), "c.bin").exists());

        tap(a, R.id.btn_logout);
        assertTrue(a.isFinishing());
        assertFalse(AppHelper.isLoggedIn());
        assertNull(UserPrefs.getInstance().prefs.getString("login_user", null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_login_tip).getVisibility());
    }
}
