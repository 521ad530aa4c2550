/*
 * Checks the my-gifts list. Opening it logged out redirects to login. After logging in and
 * receiving five gifts through the same receive endpoint, the list shows them with codes that copy
 * on tap, and scrolling to the end shows the no-more footer. The tall h1200dp qualifier lets
 * enough rows lay out at once for getChildAt(1) to getChildAt(5) to exist.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.client.HttpUtils;

import com.studio.game.core.net.http.RequestParams;
import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.activity.MyGameGiftListActivity;
import com.veltatix.hm.gamecore.data.vo.GameGiftVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyGameGiftListTest {
    // Job 8: my gifts
    @Test
    public void myGifts() {
        TestSupport.fresh();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGameGiftListActivity.start(host);
        // With no user, starting the list only queues LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login();
        // Receives five gifts by id directly; the responses are ignored, since only the list is
        // checked.
        for (long giftId : new long[]{11, 12, 21, 31, 61}) {
            HttpUtils.postRequest(false, HttpUtils.getHost() + "/v1/game/gift/receive", RequestParams.of("giftId", giftId), GameGiftVo.class, null);
        }
        MyGameGiftListActivity.start(host);
        Activity a = Robolectric.buildActivity(MyGameGiftListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle_view);
        // At least six children are needed because position 0 is not a gift row, so rows 1 to 5
        // are the five gifts.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() >= 6, 5000));
        StringBuilder names = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_gift_name)).getText()).append('|');
        }
        // Order is not asserted, only that two known names appear, each formatted as game name,
        // space, gift name.
        assertTrue(names.toString(), names.toString().contains("江湖侠客行 侠客礼包|") && names.toString().contains("三国志·霸业 新手礼包|"));
        String code = ((TextView) list.getChildAt(1).findViewById(R.id.tv_gift_code)).getText().toString();
        assertTrue(code.startsWith("GC"));
        // In this list the button copies that row's code.
        list.getChildAt(1).findViewById(R.id.btn_get_gift).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Scrolling far past the end makes the list reach its end, and the footer then reports
        // that no more items remain.
        list.scrollBy(0, 10000);
        assertTrue(AppHost.waitFor(() -> a.findViewById(R.id.tv_footer) != null
                && "没有更多了".equals(((TextView) a.findViewById(R.id.tv_footer)).getText().toString()), 5000));
        // Seven items: one leading item, five gifts and one footer.
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
