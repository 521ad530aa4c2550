package com.veltatix.hm.gamecore.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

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
        TextView getCode = a.findViewById(R.id.tv_get_valid_code);
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_phone)).setText(TestSupport.PHONE);
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.waitFor(() -> !getCode.isEnabled(), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后重新获取", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        a.findViewById(R.id.tv_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((TextView) a.findViewById(R.id.et_valid_code)).setText(server.lastCode(TestSupport.PHONE));
        a.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.waitFor(a::isFinishing, 5000));
        assertEquals("测试玩家", AppHelper.getCurrentUser().getNickname());

        Activity b = Robolectric.buildActivity(ValidCodeLoginActivity.class).setup().get();
        b.findViewById(R.id.tv_pass_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }
}
