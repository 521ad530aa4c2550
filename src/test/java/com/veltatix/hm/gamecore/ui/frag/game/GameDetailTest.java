/*
 * Drives GameDetailActivity for games 1 and 2. It covers the header, description folding, activity
 * and recommendation links, server open times, gift rows, review mode, and receiving gifts as a
 * logged-out, new or competing user. openGame() starts the screen from a plain host activity and
 * waits until the name is filled in, so every test works on a loaded page. text() flattens a view
 * tree into '|'-joined strings for the asserts, and tap() clicks then lets queued work run.
 */
package com.veltatix.hm.gamecore.ui.frag.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.client.ApiClient;
import app.api.client.HttpUtils;
import app.cache.AppContext;
import app.common.util.AppHelper;

import com.alibaba.fastjson.JSONObject;
import com.studio.game.core.net.http.RequestParams;
import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.activity.WebViewActivity;
import com.veltatix.hm.gamecore.data.vo.UserVo;

import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    /**
     * Plain activity used only as the caller of start(), so the intent it queues can be read back.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.fresh();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity openGame(long id) {
        GameDetailActivity.start(host, id);
        // Builds the detail screen from the exact intent start() queued on host, which carries the
        // game id.
        Activity a = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Details load asynchronously: a non-empty name field shows the response has been bound.
        // Five seconds is the limit before the test fails.
        assertTrue(AppHost.waitFor(() -> text(a.findViewById(R.id.tv_game_name)).length() > 0, 5000));
        return a;
    }

    /**
     * A TextView returns its text. A ViewGroup recurses into each child and appends '|' after each
     * one, so a nested group's output ends in '||'. For example, a group holding TextView 'A' and
     * an empty group gives 'A||'. Any other view gives an empty string.
     */
    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof check sits in the loop condition, so a view that is not a group skips the
        // loop and yields ''.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    static void tap(View v) {
        v.performClick();
        // The condition is already true and the limit is zero. The call is there so work queued by
        // the click is handled before the caller asserts.
        AppHost.waitFor(() -> true, 0);
    }

    /**
     * Looks up a view inside gift row number row of layout_gifts. Rows are rebuilt after login, so
     * callers look up again rather than keeping the view.
     */
    private static View gift(Activity a, int row, int id) {
        return ((ViewGroup) a.findViewById(R.id.layout_gifts)).getChildAt(row).findViewById(id);
    }

    /**
     * Registers a random phone built from 139 and eight zero-padded digits (e.g. 0.12345678 gives
     * 13912345678), so each call gets a user with no gifts yet. It then logs in with the same two
     * requests as TestSupport.login().
     */
    private static void loginNewUser() {
        String phone = String.format("139%08d", (long) (Math.random() * 1e8));
        ApiClient.getInstance().requestRegisterCode(phone);
        // The registration code is read back from the server's record for that phone instead of
        // from any UI.
        ApiClient.getInstance().register(phone, ApiServer.get().lastCode(phone), "pw123456");
        JSONObject res = (JSONObject) ApiClient.getInstance().loginWithPassword(phone, "pw123456").data;
        RequestParams params = RequestParams.of("phone", phone);
        params.params.put("sid", res.getString("sid"));
        AppHelper.saveUser((UserVo) HttpUtils.postRequest(false, HttpUtils.getValidateLoginUrl(), params, UserVo.class, null).data);
    }

    // Job 6: game detail
    @Test
    public void gameDetail() {
        Activity a = openGame(1);
        ViewGroup banner = a.findViewById(R.id.banner);
        // Banner images load asynchronously, so the test waits until the first ImageView has a
        // drawable.
        assertTrue(AppHost.waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null, 5000));
        // The name field's parent flattened by text(): name, size and player count, then the tags.
        // '||' marks where a nested group ends.
        assertEquals("三国志·霸业|56.3M | 12000人在玩|角色扮演 | 策略|三国|国战|策略||",
                text((View) a.findViewById(R.id.tv_game_name).getParent()));
        TextView desc = a.findViewById(R.id.tv_game_desc), more = a.findViewById(R.id.tv_more_desc);
        // The toggle expands the description to unlimited lines and relabels itself; a second tap
        // folds it back to three lines.
        tap(more);
        assertEquals("收起", more.getText().toString());
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        tap(more);
        assertEquals(3, desc.getMaxLines());

        // Tapping the first activity row opens WebViewActivity on that activity's page url.
        tap(((ViewGroup) a.findViewById(R.id.layout_activities)).getChildAt(0));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web-url").endsWith("/activity/101"));

        // Splitting on '||' makes each server row one entry.
        String[] servers = text(a.findViewById(R.id.layout_servers)).split("\\|\\|");
        // The second server must show 今天 only while the time in GMT+8 is before 10:00. For
        // example, at 09:30 there it contains it, and at 10:30 it does not. The first and third
        // servers never do.
        boolean secondAhead = LocalTime.now(ZoneId.of("GMT+8")).isBefore(LocalTime.of(10, 0));
        assertFalse(servers[0].contains("今天"));
        assertEquals(secondAhead, servers[1].contains("今天"));
        assertFalse(servers[2], servers[2].contains("今天"));

        ViewGroup gifts = a.findViewById(R.id.layout_gifts);
        // Three gift rows show first; tapping the more-gift view adds the fourth.
        assertEquals(3, gifts.getChildCount());
        tap(a.findViewById(R.id.tv_more_gift));
        assertEquals(4, gifts.getChildCount());
        assertTrue(text(gifts.getChildAt(3)).contains("充值礼包"));

        RecyclerView recommends = a.findViewById(R.id.rv_recommend_games);
        // The first recommended card flattens to an empty first child, then the name.
        assertEquals("|仙剑奇缘|", text(recommends.getChildAt(0)));
        tap(recommends.getChildAt(0));
        // Tapping a recommendation opens the detail for game 2.
        assertEquals(2L, shadowOf(a).getNextStartedActivity().getExtras().getLong("game-id"));
        assertEquals("立即下载", text(a.findViewById(R.id.btn_download)));
    }

    @Test
    public void reviewModeShowsGuideOnly() {
        // hideDownload is static, so it is also reset in finally; otherwise later tests in the
        // same JVM would start in review mode.
        AppContext.hideDownload = true;
        try {
            Activity a = openGame(1);
            assertEquals("游戏攻略", text(a.findViewById(R.id.tv_main_title)));
            assertEquals(View.GONE, a.findViewById(R.id.layout_bottom_bar).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.tv_label_server).getVisibility());
            assertEquals(0, ((ViewGroup) a.findViewById(R.id.layout_activities)).getChildCount());
            // A fixed 200 ms pause before checking that the description stays fully expanded in
            // review mode.
            AppHost.waitFor(() -> false, 200);
            assertEquals(Integer.MAX_VALUE, ((TextView) a.findViewById(R.id.tv_game_desc)).getMaxLines());
        } finally {
            AppContext.hideDownload = false;
        }
    }

    // Job 7: get a gift
    @Test
    public void getGift() {
        Activity a = openGame(1);
        // With no saved user, the get button sends the user to LoginActivity instead of receiving
        // the gift.
        tap(gift(a, 0, R.id.btn_get_gift));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Keeps the current button so the wait below can tell when the row is rebuilt after login.
        View before = gift(a, 0, R.id.btn_get_gift);
        loginNewUser();
        // The gift list reloads once a user is saved; a different button instance at row 0 shows
        // that the reload happened.
        assertTrue(AppHost.waitFor(() -> gift(a, 0, R.id.btn_get_gift) != before, 5000));
        tap(gift(a, 0, R.id.btn_get_gift));
        // Received codes start with GC, and the button then switches to copy mode.
        assertTrue(AppHost.waitFor(() -> text(gift(a, 0, R.id.tv_gift_code)).startsWith("GC"), 5000));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("复制", text(gift(a, 0, R.id.btn_get_gift)));

        // A second tap copies the shown code to the clipboard.
        tap(gift(a, 0, R.id.btn_get_gift));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(gift(a, 0, R.id.tv_gift_code)), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The usage link opens a dialog whose flattened content must include the usage title and
        // text.
        tap(gift(a, 0, R.id.tv_usage));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("使用说明|在游戏内兑换码处输入|"));
    }

    @Test
    public void giftRefusalsLeaveTheRowReady() {
        // Two detail screens for the same game share one new user. other receives row 0 first, so
        // a's own attempt at row 0 is refused.
        loginNewUser();
        Activity a = openGame(1), other = openGame(1);
        tap(a.findViewById(R.id.tv_more_gift));
        // The fourth gift, shown only after expanding, cannot be received in the app and gives a
        // toast instead.
        tap(gift(a, 3, R.id.btn_get_gift));
        assertEquals("请在游戏内领取该礼包", ShadowToast.getTextOfLatestToast());

        tap(gift(other, 0, R.id.btn_get_gift));
        assertTrue(AppHost.waitFor(() -> text(gift(other, 0, R.id.tv_gift_code)).length() > 0, 5000));
        TextView get = (TextView) gift(a, 0, R.id.btn_get_gift);
        // performClick without tap() so the in-progress label can be read before the request's
        // result is handled.
        get.performClick();
        assertEquals("领取中…", get.getText().toString());
        // After the refusal the button returns to its ready label with no code shown, so the next
        // click must start a new request.
        assertTrue(AppHost.waitFor(() -> "领取".equals(get.getText().toString()), 5000));
        assertEquals("", text(gift(a, 0, R.id.tv_gift_code)));
        get.performClick();
        assertEquals("领取中…", get.getText().toString());
    }
}
