/*
 * Handles the search screen's back click by calling finish on the fragment's host; Butter Knife's
 * debouncing base drops rapid repeat clicks before doClick runs.
 */
package app.search.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment_ViewBinding;

public class BackClickListener extends DebouncingOnClickListener {
    public final SearchFragment fragment;

    public BackClickListener(SearchFragment_ViewBinding binding, SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.host.finish();
    }
}
