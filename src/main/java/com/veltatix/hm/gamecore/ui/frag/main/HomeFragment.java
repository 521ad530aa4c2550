/*
 * Builds the home game area: a ViewPager of game-list pages under a custom tab strip.
 * onActivityCreated chooses by channel between two paths. One requests home tags and a download
 * flag through callbacks that receive this fragment. The other reads tags cached in preferences
 * and passes them to loadTags. loadTags builds one page per tag after a fixed recommend page and a
 * new-games page. TabViewFactory then turns each title into a TextView tab, enlarging and bolding
 * the first one, and registers a page listener on the pager. The view fields are filled by the
 * binding run in createContentView, so loadTags depends on that having happened first.
 */
package com.veltatix.hm.gamecore.ui.frag.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.util.AppHelper;
import app.home.HomeConfigCallback;
import app.home.HomeTagsCallback;
import app.home.TabPageListener;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.alibaba.fastjson.JSON;
import com.veltatix.hm.gamecore.R;
import app.api.client.HttpUtils;
import app.util.StringUtils;
import app.storage.CachePrefs;
import com.veltatix.hm.gamecore.data.vo.TagVo;
import app.base.fragment.BaseFragment;
import app.gamedetail.GameListFragment;
import com.veltatix.hm.gamecore.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 游戏区。
 */
public class HomeFragment extends BaseFragment {

    public ViewGroup layoutSearchBar;

    public ImageView ivMyDownload;

    public SlidingTabLayout tabLayout;

    public ViewPager vpHome;

    /**
     * Inflates frag_home into container, then ButterKnife.bind runs HomeFragment_ViewBinding,
     * which fills the four public view fields above.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Attaches an empty argument Bundle, so getArguments returns non-null for this fragment.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String channel = AppHelper.getChannel();

        // True when channel is "unknown" or a trailing part of it such as "own", because the test
        // is "unknown".endsWith(channel). A null channel throws NullPointerException.
        final boolean isAppStore = "unknown".endsWith(channel);

        // Other channels ask the server for home tags, parsed as a TagVo array, and for a download
        // flag with no result type.
        if (!isAppStore) {
            String tagsUrl = StringUtils.append(new StringBuilder(), "/v1/app/home-tags");
            HttpUtils.request(tagsUrl, null, TagVo[].class, new HomeTagsCallback(this, this));

            String configUrl = StringUtils.append(new StringBuilder(), "/v1/app/download-flag");
            HttpUtils.request(configUrl, null, null, new HomeConfigCallback(this));
        } else {
            // Matching channels make no request and show only what was cached under home_tags.
            loadCachedTags();
        }
    }

    /**
     * Reads the home_tags preference with an empty default. It parses the value with fastjson into
     * a TagVo array only when HttpUtils.isNotBlank accepts it, so with nothing stored no pages or
     * tabs are built.
     */
    public final void loadCachedTags() {
        String json = CachePrefs.getInstance().prefs.getString("home_tags", "");
        if (HttpUtils.isNotBlank(json)) {
            TagVo[] tags = JSON.parseObject(json, TagVo[].class);
            loadTags(tags);
        }
    }

    /**
     * Page order is fixed: recommend first, then new games, then tagVos in their given order.
     * titles is filled in the same order, so a title's index equals its page position. For tags A
     * and B the pages are recommend, new games, A, B. A null tagVos makes Collections.addAll throw
     * NullPointerException.
     */
    public final void loadTags(TagVo[] tagVos) {
        // 根据标签，加载列表。先准备好标题。
        List<TagVo> tags = new ArrayList<>();
        Collections.addAll(tags, tagVos);

        FragmentPagerItems.Creator items = FragmentPagerItems.with(this.host);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.recommend));
        Bundle recommendData = new Bundle();
        items.add(FragmentPagerItem.of(titles.get(0), 1F, RecommendFragment.class, recommendData));

        TagVo newGameTag = new TagVo();
        newGameTag.setName(getString(R.string.new_game));
        // This tag carries a listUrl, so the loop below uses that address directly instead of
        // building a tag query.
        newGameTag.setListUrl(HttpUtils.getHost() + "/v1/game/new-list");

        // Inserted at index 0 so that it becomes page 1, right after recommend.
        tags.add(0, newGameTag);

        for (TagVo tag: tags) {
            Bundle data = new Bundle();

            String gameListUrl = null;

            if (HttpUtils.isNotBlank(tag.getListUrl())) {
                gameListUrl = tag.getListUrl();
            } else {
                // A tag without a listUrl gets a query on its id. tagId 7 gives host +
                // "/v1/game/list-by-tag?tagId=7", and a null id is written as the text null.
                Long tagId = tag.getTagId();
                gameListUrl = HttpUtils.getHost() + "/v1/game/list-by-tag?tagId=" + tagId;
            }

            // Each GameListFragment receives its list address in its arguments under the key
            // game-list-url.
            data.putString("game-list-url", gameListUrl);
            items.add(tag.getName(), GameListFragment.class, data);

            titles.add(tag.getName());
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(this.getChildFragmentManager(), items.create());
        vpHome.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on swipes.
        vpHome.setOffscreenPageLimit(4);
        // The tab provider is set before setViewPager, because SmartTabLayout builds the tab views
        // when the pager is attached.
        tabLayout.setCustomTabView(new TabViewFactory(titles, vpHome));
        tabLayout.setViewPager(vpHome);
    }

    /**
     * Supplies tab views to SmartTabLayout. selectedTab starts as the position-0 tab, and tabViews
     * collects every view created, in creation order.
     */
    public class TabViewFactory implements SmartTabLayout.TabProvider {
        public TextView selectedTab;
        public List<String> titles;
        public List<TextView> tabViews;

        public TabViewFactory(List<String> titles, ViewPager vpHome) {
            this.titles = titles;
            this.tabViews = new ArrayList<>(titles.size());
            vpHome.addOnPageChangeListener(new TabPageListener(this, HomeFragment.this));
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            TextView tab = (TextView) View.inflate(HomeFragment.this.host, R.layout.tab_item_home, null);
            tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setText(this.titles.get(position));

            tabViews.add(tab);

            if (position == 0) { // 第一个标签
                highlightTab(tab);
                selectedTab = tab;
            }

            return tab;
        }

        /**
         * Selected style: font_18 size in pixels and bold. resetTab below restores font_14 and
         * normal weight.
         */
        public final void highlightTab(TextView tab) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppHelper.getDimensionPx(R.dimen.font_18));
            tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        public final void resetTab(TextView tab) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppHelper.getDimensionPx(R.dimen.font_14));
            tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}
