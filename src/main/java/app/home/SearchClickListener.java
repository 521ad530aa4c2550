/*
 * Debounced click on the home search bar that opens the search activity from the fragment's host.
 */
package app.home;

import android.view.View;

import com.veltatix.hm.gamecore.activity.SearchActivity;
import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment;
import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment_ViewBinding;

public class SearchClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final HomeFragment fragment;

    public SearchClickListener(HomeFragment_ViewBinding binder, HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        SearchActivity.start(fragment.host);
    }
}
