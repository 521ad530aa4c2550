/*
 * Connects the search layout to SearchFragment. Each required view is looked up by id, and the
 * views the fragment uses are stored in its public fields. The back button, the delete-history
 * icon and the search icon get click listeners, each given both this binding and the fragment.
 * These fields must be set before SearchFragment.onActivityCreated reads etKeyword, rvSearchResult
 * and the others.
 */
package com.veltatix.hm.gamecore.ui.frag.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.search.listeners.BackClickListener;
import app.search.listeners.ClearHistoryClickListener;
import app.search.listeners.ClearKeywordClickListener;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.view.TabButton;
import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;
import com.nex3z.flowlayout.FlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment_ViewBinding(final SearchFragment host, View view) {
        // findRequiredView throws when the id is missing, so every id looked up here must exist in
        // the inflated layout.
        View backView = Utils.findRequiredView(view, R.id.btn_title_back, "field 'btnTitleBack' and method 'onBackClick'");
        TabButton btnTitleBack = Utils.castView(backView, R.id.btn_title_back, "field 'btnTitleBack'", TabButton.class);
        backView.setOnClickListener(new BackClickListener(this,host));
        host.etKeyword = Utils.findRequiredViewAsType(view, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        host.svSearchWords = Utils.findRequiredViewAsType(view, R.id.sv_search_words, "field 'svSearchWords'", ScrollView.class);
        LinearLayout layoutHotWords = Utils.findRequiredViewAsType(view, R.id.layout_hot_words, "field 'layoutHotWords'", LinearLayout.class);
        host.flHotWords = Utils.findRequiredViewAsType(view, R.id.fl_hot_words, "field 'flHotWords'", FlowLayout.class);
        host.layoutHistoryWords = Utils.findRequiredViewAsType(view, R.id.layout_history_words, "field 'layoutHistoryWords'", LinearLayout.class);
        View delHistoryView = Utils.findRequiredView(view, R.id.iv_del_history, "field 'ivDelHistory' and method 'onDelHistoryClick'");
        ImageView ivDelHistory = Utils.castView(delHistoryView, R.id.iv_del_history, "field 'ivDelHistory'", ImageView.class);
        delHistoryView.setOnClickListener(new ClearHistoryClickListener(this,host));
        host.layoutHistoryList = Utils.findRequiredViewAsType(view, R.id.layout_history_list, "field 'layoutHistoryList'", LinearLayout.class);
        host.rvSearchResult = Utils.findRequiredViewAsType(view, R.id.rv_search_result, "field 'rvSearchResult'", LoadMoreRecycleView.class);
        // The search icon is both a field, whose image onMessage switches between search and
        // clear, and a click target handed to ClearKeywordClickListener.
        View searchIconView = Utils.findRequiredView(view, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onSearchIconClick'");
        host.ivSearchIcon = Utils.castView(searchIconView, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
        searchIconView.setOnClickListener(new ClearKeywordClickListener(this,host));
    }

    @Override
    public void unbind() {
    }
}
