/*
 * Looks up the nine views of the game item layout in a source view and stores each one on a
 * VHGame, checking each view's type. unbind does nothing.
 */
package com.veltatix.hm.gamecore.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;
import com.nex3z.flowlayout.FlowLayout;

public class VHGame_ViewBinding implements Unbinder {
  public VHGame_ViewBinding(VHGame target, View source) {
    // ButterKnife throws when a required id is missing or has the wrong type, and the quoted field
    // name appears in that error.
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);

    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);

    target.tvGameTags = Utils.findRequiredViewAsType(source, R.id.tv_game_tags, "field 'tvGameTags'", TextView.class);

    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);

    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);

    // The labels container must be a FlowLayout, because VHGame adds one inflated label per phrase
    // into it.
    target.flGameLabels = Utils.findRequiredViewAsType(source, R.id.fl_game_labels, "field 'flGameLabels'", FlowLayout.class);

    target.btnGameGift = Utils.findRequiredViewAsType(source, R.id.btn_game_gift, "field 'btnGameGift'", TextView.class);

    target.ivSmallGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_gift_icon, "field 'ivSmallGiftIcon'", ImageView.class);

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  public void unbind() {
  }
}
