/*
 * Clears search history on click: it deletes every stored entry through the fragment's history
 * DAO, then removes all child views from the history list layout so the screen matches the emptied
 * store.
 */
package app.search.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment_ViewBinding;

public class ClearHistoryClickListener extends DebouncingOnClickListener {
    public final SearchFragment fragment;

    public ClearHistoryClickListener(SearchFragment_ViewBinding binding, SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.historyDao.deleteAll();
        fragment.layoutHistoryList.removeAllViews();
    }
}
