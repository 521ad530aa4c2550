/*
 * Handles a click on a search-history row. It stamps the row's entry with the current time, writes
 * it through the session's TSearchHistoryDao and opens GameDetailActivity for the entry's game.
 * The debouncing base class drops repeat clicks that arrive before it re-enables.
 */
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
public class HistoryItemClickListener extends DebouncingOnClickListener {
    public final SearchFragment.VHSearchHistory holder;

    /**
     * The binding argument is not kept; only the holder is used.
     */
    public HistoryItemClickListener(SearchFragment$VHSearchHistory_ViewBinding binding, SearchFragment.VHSearchHistory holder) {
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        // Refresh the entry's time, then open the game's detail page
        holder.history.setUpdateTime(new Date());
        // The row is written back before navigating, so the refreshed time is stored.
        AppContext.daoSession.getTSearchHistoryDao().update(holder.history);
        // holder.history is read at click time, so a recycled row opens the game it currently
        // shows.
        GameDetailActivity.start(v.getContext(), holder.history.getGameId());
    }
}
