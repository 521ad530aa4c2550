/*
 * Covers SearchActivity end to end: hot words from the ApiServer, typed keywords, paged results,
 * the history kept through TSearchHistoryDao, and dropping a search whose keyword was cleared.
 * open starts the screen through SearchActivity.start, builds it from the intent that was started,
 * and keeps the keyword box, results list and history container. rows counts adapter items, and
 * openedGameId pops the intent that opened game detail. Each test begins from TestSupport.fresh().
 */
package com.veltatix.hm.gamecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.AppContext;

import com.veltatix.hm.gamecore.activity.SearchActivity;
import com.veltatix.hm.gamecore.data.db.TSearchHistory;
import com.veltatix.hm.gamecore.data.db.TSearchHistoryDao;
import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private TSearchHistoryDao dao;
    private SearchActivity screen;
    private TextView keyword;
    private LoadMoreRecycleView results;
    private ViewGroup history;

    @Before
    public void setUp() {
        TestSupport.fresh();
        dao = AppContext.daoSession.getTSearchHistoryDao();
    }

    // Job 11: search
    @Test
    public void hotWordSearchesPagesResultsAndKeepsHistory() {
        open();
        ViewGroup hotWords = screen.findViewById(R.id.fl_hot_words);
        // Six hot words are expected from the server, and clicking the first must fill the box
        // with its text.
        assertTrue(AppHost.waitFor(() -> hotWords.getChildCount() == 6, 5000));
        hotWords.getChildAt(0).performClick();
        assertEquals("三国", keyword.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Results are still hidden 200 ms of looper time after the click; the next wait expects
        // them to appear with one row.
        assertEquals(View.GONE, results.getVisibility());
        assertTrue(AppHost.waitFor(() -> results.getVisibility() == View.VISIBLE && rows() == 1, 5000));
        // The first game row is child 1 of the results list.
        assertEquals("三国志·霸业", text(results.getChildAt(1), R.id.tv_game_name));

        results.getChildAt(1).performClick();
        assertEquals(1L, openedGameId());
        // Opening a result also records it in the history, shown at the top.
        assertEquals("三国志·霸业", text(history.getChildAt(0), R.id.tv_game_name));
        assertEquals(1, dao.count());

        // This multi-word keyword must match 5 rows on the first page and 6 after scrolling, and
        // then the footer reports that there is no more.
        keyword.setText("三国 仙剑 消消 极速 塔防 江湖");
        assertTrue(AppHost.waitFor(() -> rows() == 5, 5000));
        results.scrollToPosition(6);
        assertTrue(AppHost.waitFor(() -> rows() == 6, 5000));
        results.scrollToPosition(7);
        assertTrue(AppHost.waitFor(() -> "没有更多了".equals(text(results, R.id.tv_footer)), 5000));

        // The search icon clears the keyword and returns to the hot-word and history view.
        screen.findViewById(R.id.iv_search_icon).performClick();
        assertEquals("", keyword.getText().toString());
        assertTrue(AppHost.waitFor(() -> results.getVisibility() == View.GONE
                && screen.findViewById(R.id.sv_search_words).getVisibility() == View.VISIBLE, 5000));
        screen.findViewById(R.id.iv_del_history).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(0, dao.count());
    }

    @Test
    public void historyListsTenLatestAndTouchesAGameInsteadOfAddingIt() {
        for (long i = 1; i <= 11; i++) {
            // Insert and update times are i seconds after the epoch, so game11 is the newest and
            // game1 the oldest.
            dao.insert(new TSearchHistory(null, i, "game" + i, new Date(i * 1000), new Date(i * 1000)));
        }
        open();
        // Only the ten newest are shown, game11 at the top down to game2, so game1 is not listed.
        assertTrue(AppHost.waitFor(() -> history.getChildCount() == 10, 5000));
        assertEquals("game11", text(history.getChildAt(0), R.id.tv_game_name));
        assertEquals("game2", text(history.getChildAt(9), R.id.tv_game_name));

        history.getChildAt(9).performClick();
        assertEquals(2L, openedGameId());
        // Opening an existing entry moves its update time past every seeded time (11000 ms)
        // instead of adding a row.
        assertTrue(stored(2L).getUpdateTime().getTime() > 11000);

        keyword.setText("三国");
        assertTrue(AppHost.waitFor(() -> rows() == 1, 5000));
        results.getChildAt(1).performClick();
        assertEquals(1L, openedGameId());
        // Opening game 1 from the results updates the unlisted game1 row: the count stays at 11
        // and the stored name is unchanged.
        assertEquals(11, dao.count());
        assertEquals("game1", stored(1L).getGameName());
        assertTrue(stored(1L).getUpdateTime().getTime() > 11000);
    }

    @Test
    public void clearingTheBoxDropsTheSearchStillRunning() {
        open();
        List<Runnable> held = new ArrayList<>();
        // Async tasks are held in the list instead of run, so the search started for 三国 cannot
        // finish until after the box is cleared.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        keyword.setText("三国");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        keyword.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The held search now runs late, and its results must not show because the box is empty.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_search_words).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    private void open() {
        SearchActivity.start(AppContext.app);
        // The activity is built from the intent that SearchActivity.start queued on the
        // application, as a real launch would do.
        screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(AppContext.app).getNextStartedActivity()).setup().get();
        keyword = screen.findViewById(R.id.et_keyword);
        results = screen.findViewById(R.id.rv_search_result);
        history = screen.findViewById(R.id.layout_history_list);
    }

    private int rows() {
        return results.getInnerAdapter().getItemCount();
    }

    private long openedGameId() {
        // -1 comes back when the started intent carries no game-id.
        return shadowOf(screen).getNextStartedActivity().getLongExtra("game-id", -1);
    }

    private TSearchHistory stored(long gameId) {
        // unique() expects at most one history row per game id.
        return dao.queryBuilder().where(TSearchHistoryDao.Properties.GameId.eq(gameId)).unique();
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Returns null when the parent has no such view, so the waitFor conditions can compare it
        // without throwing.
        return view == null ? null : view.getText().toString();
    }
}
