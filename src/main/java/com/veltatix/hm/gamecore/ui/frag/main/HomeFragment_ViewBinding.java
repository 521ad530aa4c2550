/*
 * Binds the home screen's search bar, download icon, tab strip and pager from a root view into a
 * HomeFragment. The search bar and the download icon each get a click listener built from this
 * binding and the target.
 */
package com.veltatix.hm.gamecore.ui.frag.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.home.MyDownloadClickListener;
import app.home.SearchClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.view.SlidingTabLayout;

/**
 * 游戏区域视图绑定器。
 */
public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Created by ButterKnife.bind in createContentView. loadTags later relies on the tabLayout
     * and vpHome set here.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, android.view.View source) {
        View view;
        // The search bar is fetched untyped so that the same view can be stored as a ViewGroup and
        // then given its listener. A missing id or a wrong type throws IllegalStateException
        // naming the field.
        view = Utils.findRequiredView(source, R.id.layout_search_bar, "field 'layoutSearchBar' and method 'onSearchBarClick'");
        target.layoutSearchBar = Utils.castView(view, R.id.layout_search_bar, "field 'layoutSearchBar'", ViewGroup.class);
        view.setOnClickListener(new SearchClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_my_download, "field 'ivMyDownload' and method 'onMyDownloadClick'");
        target.ivMyDownload = Utils.castView(view, R.id.iv_my_download, "field 'ivMyDownload'", ImageView.class);
        view.setOnClickListener(new MyDownloadClickListener(this, target));
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    }

    /**
     * Has an empty body, so the fields and listeners set above stay in place.
     */
    @Override
    public void unbind() {
    }
}
