package app.search.listeners;

import android.view.View;

import app.cache.AppContext;
import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment$VHSearchHistory_ViewBinding;

import java.util.Date;

/**
 * Click handler for a search-history row: it touches the entry and opens its game's detail page.
 */
public class HistoryItemDeleteClickListener extends DebouncingOnClickListener {
    public final SearchFragment.VHSearchHistory history;

    public HistoryItemDeleteClickListener(SearchFragment$VHSearchHistory_ViewBinding $builder, SearchFragment.VHSearchHistory history) {
        this.history = history;
    }

    @Override
    public void doClick(View v) {
        // Refresh the entry's time, then open the game's detail page
        history.history.setUpdateTime(new Date());
        // The row is written back before navigating, so the refreshed time is stored.
        AppContext.daoSession.getTSearchHistoryDao().update(history.history);
        GameDetailActivity.start(v.getContext(), history.history.getGameId());
    }
}
