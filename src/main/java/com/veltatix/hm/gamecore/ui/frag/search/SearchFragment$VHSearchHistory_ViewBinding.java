/*
 * Binds one search-history row: finds the game-name text view in the inflated row, stores it on
 * the holder, and sends taps on that text to a history click listener that is given both this
 * binding and the holder.
 */
package com.veltatix.hm.gamecore.ui.frag.search;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.search.listeners.HistoryItemClickListener;

import com.veltatix.hm.gamecore.R;

/**
 * 历史记录
 */
public class SearchFragment$VHSearchHistory_ViewBinding implements Unbinder {
    public SearchFragment$VHSearchHistory_ViewBinding(final SearchFragment.VHSearchHistory vh, View view) {
        // The row layout must contain tv_game_name, and that one view serves as both the stored
        // field and the click target.
        View nameView = Utils.findRequiredView(view, R.id.tv_game_name, "field 'tvGameName' and method 'onItemClick'");
        vh.tvGameName = Utils.castView(nameView, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        nameView.setOnClickListener(new HistoryItemClickListener(this,vh));
    }

    @Override
    public void unbind() {
    }
}
