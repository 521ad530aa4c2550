/*
 * Assigns the gift row's views from the source view to the VHMyGameGift fields, with each lookup
 * failing if the view is missing or of the wrong type. The get-gift button is looked up only to
 * attach a CopyGiftCodeClickListener built from this binding and the target, and unbind releases
 * nothing.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.listeners.CopyGiftCodeClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;

public class MyGameGiftListFragment$VHMyGameGift_ViewBinding implements Unbinder {
    public MyGameGiftListFragment$VHMyGameGift_ViewBinding(MyGameGiftListFragment.VHMyGameGift target, View source) {
        target.ivGameIcon = Utils.findRequiredViewAsType(source, com.veltatix.hm.gamecore.R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, com.veltatix.hm.gamecore.R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvGiftCode = Utils.findRequiredViewAsType(source, R.id.tv_gift_code, "field 'tvGiftCode'", TextView.class);
        target.tvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc, "field 'tvGiftDesc'", TextView.class);
        // The button view is not stored on the target; only its click listener is set.
        View view = Utils.findRequiredView(source, R.id.btn_get_gift, "method 'onCopyClick'");
        view.setOnClickListener(new CopyGiftCodeClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
