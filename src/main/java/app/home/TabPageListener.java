/*
 * Keeps the home tab strip in step with the pager. On each page change the previously selected tab
 * is reset, and the tab at the new position is highlighted and remembered.
 */
package app.home;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment;

public class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeFragment.TabViewFactory tabAdapter;

    public TabPageListener(HomeFragment.TabViewFactory tabAdapter, HomeFragment fragment) {
        this.tabAdapter = tabAdapter;
    }

    @Override
    public void onPageSelected(int position) {
        //reset previous tab
        tabAdapter.resetTab(tabAdapter.selectedTab);
        //set current tab
        TextView tab = tabAdapter.tabViews.get(position);
        tabAdapter.highlightTab(tab);
        // Storing the tab here lets the next page change reset it. tabViews needs a view at every
        // page position, or get throws.
        tabAdapter.selectedTab = tab;
    }
}
