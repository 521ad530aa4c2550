/*
 * Drives MainActivity and its home screen against the ApiServer returned by TestSupport.fresh().
 * startMain builds the activity and waits until the home ViewPager has an adapter, because the
 * tags arrive asynchronously. page and tab read the pager's fragments and tab title views by
 * index. click, drag and scrollToEnd act on views and then run the looper, so posted work and
 * network callbacks land before the assertions. closedHost yields a URL with no listener, used to
 * force network failures, and next pops the latest started activity and checks its class.
 */
package com.veltatix.hm.gamecore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.fragment.ListFragment;
import app.cache.AppContext;
import app.gamedetail.GameListFragment;
import app.storage.CachePrefs;
import app.storage.ConfigPrefs;
import app.view.loadmore.LoadMoreFooterView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.activity.MainActivity;
import com.veltatix.hm.gamecore.activity.SettingActivity;
import com.veltatix.hm.gamecore.activity.WebViewActivity;
import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment;
import com.veltatix.hm.gamecore.ui.frag.main.RecommendFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MineFragment;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private ApiServer server;
    private MainActivity main;
    /**
     * main and home are set by startMain; each call replaces both with a new activity and its home
     * fragment.
     */
    private HomeFragment home;

    @Before
    public void setUp() {
        server = TestSupport.fresh();
    }

    private HomeFragment startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found under the tag tag_home, while the mine tab uses tab_mine.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tag_home");
        assertTrue(AppHost.waitFor(() -> home.vpHome.getAdapter() != null, 5000));
        return home;
    }

    private <T> T page(int i) {
        // The cast to T is unchecked, so a wrong expected type surfaces as a ClassCastException at
        // the caller's assignment.
        return (T) ((FragmentPagerItemAdapter) home.vpHome.getAdapter()).getPage(i);
    }

    private TextView tab(int i) {
        // This reads the tab strip's first child as holding one TextView per tab, in page order.
        return (TextView) ((ViewGroup) home.tabLayout.getChildAt(0)).getChildAt(i);
    }

    private static void click(View v) {
        v.performClick();
        // Runs the looper for about 100 ms of wall time, so fragment transactions and posted
        // handlers finish before the caller asserts.
        AppHost.waitFor(() -> false, 100);
    }

    private static void drag(View v, float dx, float dy) {
        AppHost.waitFor(() -> false, 100);
        long t = SystemClock.uptimeMillis();
        // The touch starts at the horizontal centre and a quarter of the height; on a 480x800
        // view, for example, it begins at (240, 200).
        float x = v.getWidth() / 2f, y = v.getHeight() / 4f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five MOVE events split the distance evenly, 10 ms apart: for dx -300 they sit at x-60,
        // x-120 and so on to x-300, and UP follows at 60 ms.
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static String closedHost() throws Exception {
        // Binding port 0 asks the OS for a free port; the socket closes when the block ends, so
        // nothing listens on the returned URL and connections to it fail.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    private static Intent next(MainActivity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    // Job 1: App start
    @Test
    public void appStartOpensDatabaseStartsServicesAndShowsHomeTab() {
        Intent launch = AppContext.app.getPackageManager().getLaunchIntentForPackage(AppContext.app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // A count of 0 shows that the database is open and the download table starts empty.
        assertEquals(0, AppContext.daoSession.getTGameDownloadDao().count());
        // Services are popped in start order: DelApkService first, then BindChannelService.
        assertEquals("com.veltatix.hm.gamecore.app.service.DelApkService", shadowOf(AppContext.app).getNextStartedService().getComponent().getClassName());
        assertEquals("com.veltatix.hm.gamecore.app.service.BindChannelService", shadowOf(AppContext.app).getNextStartedService().getComponent().getClassName());
        startMain();
        assertTrue(main.tbHome.isChecked());
        assertEquals(View.VISIBLE, home.getView().getVisibility());
    }

    // Job 22: Channel report
    @Test
    public void channelIsReportedAtStart() throws Exception {
        AppHost.runStartedServices();
        // Passes only once the server has recorded channel home for this device id, which needs
        // the services run above to reach it.
        assertTrue(AppHost.waitFor(() -> "home".equals(server.channelOf(AppContext.getDeviceId())), 5000));
    }

    // Job 2: Bottom tabs
    @Test
    public void bottomTabsSwitchAndKeepState() {
        startMain();
        // Page 2 is selected before switching tabs, so the test can check that the pager position
        // survives hiding and reshowing the fragment.
        home.vpHome.setCurrentItem(2);
        click(main.findViewById(R.id.tb_mine));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab_mine");
        assertTrue(home.isHidden());
        assertEquals(View.VISIBLE, mine.getView().getVisibility());
        click(main.findViewById(R.id.tb_home));
        // Clicking home twice checks that reselecting the current tab neither adds nor replaces a
        // fragment: exactly two remain, home and mine.
        click(main.findViewById(R.id.tb_home));
        assertSame(home, main.getSupportFragmentManager().findFragmentByTag("tag_home"));
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
        assertEquals(2, home.vpHome.getCurrentItem());
    }

    // Job 3: Home tags and pager
    @Test
    public void homeTagsMakePagesAndTabsRestyleOnSwipe() {
        startMain();
        // These are the six tab titles expected from the ApiServer's tag data, in tab order.
        String[] titles = {"推荐", "新游", "角色扮演", "策略", "休闲", "动作"};
        assertEquals(titles.length, home.vpHome.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tab(i).getText().toString());
        }
        // The tags are also cached under home_tags, which the offline test relies on.
        assertTrue(CachePrefs.getInstance().prefs.getString("home_tags", "").contains("角色扮演"));
        assertTrue(page(0) instanceof RecommendFragment);
        assertTrue(page(1) instanceof GameListFragment);
        // A 300-pixel left drag must move the pager from page 0 to page 1; the selected tab then
        // turns bold and larger, and the old one returns to normal.
        drag(home.vpHome, -300, 0);
        assertEquals(1, home.vpHome.getCurrentItem());
        assertEquals(Typeface.BOLD, tab(1).getTypeface().getStyle());
        assertTrue(tab(1).getTextSize() > tab(0).getTextSize());
        assertEquals(Typeface.NORMAL, tab(0).getTypeface().getStyle());
    }

    @Test
    public void reviewModeHidesSearchAndDownload() {
        server.setReviewMode(true);
        try {
            startMain();
            // The visibility is polled rather than asserted at once, because the review-mode
            // change can land after startMain returns.
            assertTrue(AppHost.waitFor(() -> home.ivMyDownload.getVisibility() == View.GONE, 5000));
            assertEquals(View.GONE, home.layoutSearchBar.getVisibility());
        } finally {
            server.setReviewMode(false);
        }
    }

    @Test
    public void offlineHomeUsesCachedTagsAndFeed() throws Exception {
        startMain();
        RecommendFragment online = page(0);
        // The first run is online and waits until the recommend feed is shown and cached under
        // recommend_data.
        assertTrue(AppHost.waitFor(() -> online.getDataList() != null
                && !CachePrefs.getInstance().prefs.getString("recommend_data", "").isEmpty(), 5000));
        // Pointing host at a closed port makes later requests fail, so the second MainActivity
        // must rebuild its tags and feed from what the first run cached.
        ConfigPrefs.getInstance().prefs.edit().putString("host", closedHost()).commit();
        startMain();
        assertEquals(6, home.vpHome.getAdapter().getCount());
        assertEquals("动作", tab(5).getText().toString());
        RecommendFragment offline = page(0);
        assertTrue(AppHost.waitFor(() -> offline.getDataList() != null, 5000));
        // The same item count shows that the offline feed was built from the cached data.
        assertEquals(online.getDataList().size(), offline.getDataList().size());
    }

    // Job 4: Recommend feed
    @Test
    public void recommendFeedShowsSectionsOpensTargetsAndRefreshes() {
        startMain();
        RecommendFragment feed = page(0);
        assertTrue(AppHost.waitFor(() -> feed.getDataList() != null, 5000));
        TextView firstTitle = main.findViewById(R.id.tv_panel_title);
        assertEquals("今日推荐", firstTitle.getText().toString());
        View banner = main.findViewById(R.id.banner_home);
        ((ViewGroup) banner).getChildAt(0).performClick();
        // The first banner item opens game detail with game-id 1; after a 200-pixel left drag, the
        // current item opens a web page whose URL ends in /activity/101.
        assertEquals(1L, next(main, GameDetailActivity.class).getLongExtra("game-id", 0));
        drag(banner, -200, 0);
        ((ViewGroup) banner).getChildAt(0).performClick();
        assertTrue(next(main, WebViewActivity.class).getStringExtra("web-url").endsWith("/activity/101"));

        // Position 8 must hold a new-game item with game-id 8, and position 9 must start the 角色扮演
        // section.
        feed.recycleView.scrollToPosition(8);
        AppHost.waitFor(() -> main.findViewById(R.id.item_new_game) != null, 1000);
        main.findViewById(R.id.item_new_game).performClick();
        assertEquals(8L, next(main, GameDetailActivity.class).getLongExtra("game-id", 0));
        feed.recycleView.scrollToPosition(9);
        AppHost.waitFor(() -> false, 100);
        assertEquals("角色扮演", ((TextView) main.findViewById(R.id.tv_panel_title)).getText().toString());

        feed.recycleView.scrollToPosition(0);
        // Removing the cache first lets the final wait prove that the refresh fetched and stored
        // data, rather than finding the old entry.
        CachePrefs.getInstance().prefs.edit().remove("recommend_data").commit();
        // A 400-pixel downward drag at the top of the list starts pull-to-refresh.
        drag(feed.refreshLayout, 0, 400);
        assertTrue(feed.refreshLayout.isRefreshing());
        assertTrue(AppHost.waitFor(() -> !feed.refreshLayout.isRefreshing()
                && !CachePrefs.getInstance().prefs.getString("recommend_data", "").isEmpty(), 5000));
    }

    /**
     * Selects page 1, the GameListFragment, and waits until its first page of data has loaded.
     */
    private GameListFragment openNewGames() {
        startMain();
        home.vpHome.setCurrentItem(1);
        GameListFragment list = page(1);
        assertTrue(AppHost.waitFor(() -> list.getDataList() != null, 5000));
        return list;
    }

    private static void scrollToEnd(ListFragment list, int rows) {
        // A 10000-pixel scroll reaches the end of the list and triggers load-more; the wait ends
        // when the list holds the expected row count with no load pending, or after 5 s without
        // failing.
        list.recycleView.scrollBy(0, 10000);
        AppHost.waitFor(() -> list.getDataList().size() == rows && !list.isPendingLoad, 5000);
    }

    // Job 5: Game lists
    @Test
    public void gameListLoadsPagesUntilNoMore() {
        GameListFragment list = openNewGames();
        LoadMoreFooterView footer = (LoadMoreFooterView) list.loadMoreView;
        // The expected data has 5 rows on the first page and 8 in total, so one more page fills it
        // and the next attempt finds no more.
        assertEquals(5, list.getDataList().size());
        TextView name = list.recycleView.getChildAt(1).findViewById(R.id.tv_game_name);
        assertEquals("暗影猎手", name.getText().toString());
        assertEquals(View.VISIBLE, footer.loadingView.getVisibility());
        scrollToEnd(list, 8);
        assertEquals(8, list.getDataList().size());
        scrollToEnd(list, 8);
        assertEquals("没有更多了", footer.footerText.getText().toString());
        assertEquals(View.GONE, footer.loadingView.getVisibility());
        // Once the end has been reached, further scrolls must not request another page, so
        // pageIndex stays unchanged.
        int page = list.pageIndex;
        scrollToEnd(list, 8);
        assertEquals(page, list.pageIndex);
    }

    @Test
    public void gameListPageFailureShowsFailedAndRetries() throws Exception {
        GameListFragment list = openNewGames();
        LoadMoreFooterView footer = (LoadMoreFooterView) list.loadMoreView;
        String url = list.gameListUrl;
        // Only this list's URL is moved to a closed port, so the load-more request fails while the
        // 5 loaded rows remain.
        list.gameListUrl = closedHost() + "/v1/game/new-list";
        scrollToEnd(list, 5);
        assertTrue(AppHost.waitFor(() -> footer.footerText.getVisibility() == View.VISIBLE, 5000));
        assertEquals("加载失败，点击重试", footer.footerText.getText().toString());
        // Restoring the URL and scrolling again retries the load: the rows reach 8, and the footer
        // goes back to its loading view with its text hidden.
        list.gameListUrl = url;
        scrollToEnd(list, 8);
        assertEquals(8, list.getDataList().size());
        assertEquals(View.VISIBLE, footer.loadingView.getVisibility());
        assertEquals(View.GONE, footer.footerText.getVisibility());
    }

    // Job 24: Back to main
    @Test
    public void backOnLastScreenOpensMain() {
        // With no MainActivity running, back on SettingActivity must finish it and start
        // MainActivity; once startMain has created one, back starts nothing.
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        first.destroy();
        startMain();
        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        second.onBackPressed();
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
