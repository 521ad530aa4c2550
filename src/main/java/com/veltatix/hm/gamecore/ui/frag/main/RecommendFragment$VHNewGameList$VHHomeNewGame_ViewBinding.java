/*
 * Binds one new-game card by looking up its icon, name and tag views in the item layout and
 * attaching a click listener to the whole item_new_game view.
 */
package com.veltatix.hm.gamecore.ui.frag.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.home.NewGameClickListener;

import com.veltatix.hm.gamecore.R;

public class RecommendFragment$VHNewGameList$VHHomeNewGame_ViewBinding implements Unbinder {
  public RecommendFragment$VHNewGameList$VHHomeNewGame_ViewBinding(final RecommendFragment.VHNewGameList.VHHomeNewGame target,
      View source) {
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameTags = Utils.findRequiredViewAsType(source, R.id.tv_game_tags, "field 'tvGameTags'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_new_game, "method 'onItemClick'");
    // The listener receives this binding and the target holder; the view is looked up as required,
    // so a layout without item_new_game fails here rather than on a click.
    view.setOnClickListener(new NewGameClickListener(this, target));
  }

  @Override
  public void unbind() {
  }
}
