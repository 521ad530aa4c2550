/*
 * Assigns the icon image view and the name text view of one recommended-game item to a
 * VHRecommendGame holder, each found by id under the item's root; unbind is empty, so the
 * references persist.
 */
package com.veltatix.hm.gamecore.ui.frag.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veltatix.hm.gamecore.R;

public class GameDetailFragment$VHRecommendGame_ViewBinding implements Unbinder {
  public GameDetailFragment$VHRecommendGame_ViewBinding(GameDetailFragment.VHRecommendGame target,
      View source) {
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
