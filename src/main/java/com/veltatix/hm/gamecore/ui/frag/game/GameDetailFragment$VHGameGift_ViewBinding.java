/*
 * Connects a gift row to a VHGameGift holder. The name, remaining-count, code and description text
 * views are looked up by id and stored on the holder. The usage text and the get button also
 * receive click listeners, each built from this binding object and the holder. Lookups run in a
 * fixed order, and any missing id fails binding at that point.
 */
package com.veltatix.hm.gamecore.ui.frag.game;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.gamedetail.GetGiftClickListener;
import app.gamedetail.GiftIntroClickListener;

import com.veltatix.hm.gamecore.R;

public class GameDetailFragment$VHGameGift_ViewBinding implements Unbinder {
  public GameDetailFragment$VHGameGift_ViewBinding(GameDetailFragment.VHGameGift target,
      View source) {
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftLeft = Utils.findRequiredViewAsType(source, R.id.tv_gift_left, "field 'tvGiftLeft'", TextView.class);
    // The usage view is fetched as a plain View so a click listener can be attached to it.
    View view = Utils.findRequiredView(source, R.id.tv_usage, "field 'tvUsage' and method 'onUsageClick'");
    TextView usage = Utils.castView(view, R.id.tv_usage, "field 'tvUsage'", TextView.class);
    view.setOnClickListener(new GiftIntroClickListener(this, target));
    target.tvGiftCode = Utils.findRequiredViewAsType(source, R.id.tv_gift_code, "field 'tvGiftCode'", TextView.class);
    target.tvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc, "field 'tvGiftDesc'", TextView.class);
    View getGiftView = Utils.findRequiredView(source, R.id.btn_get_gift, "field 'btnGetGift' and method 'onGetGiftClick'");
    // The button is found once as a View, cast to Button for the holder field, and then the same
    // view object receives the listener.
    target.btnGetGift = Utils.castView(getGiftView, R.id.btn_get_gift, "field 'btnGetGift'", Button.class);
    // The listener is handed the holder, so a click is tied to that row's holder.
    getGiftView.setOnClickListener(new GetGiftClickListener(this, target));
  }

  @Override
  public void unbind() {
  }
}
