/*
 * Wires MainActivity's views by id. It stores the bottom radio group and the home button on the
 * activity. It gives the home and mine buttons their own tab click listeners.
 */
package com.veltatix.hm.gamecore.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.nav.HomeTabClickListener;
import app.ui.nav.MineTabClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity target, View source) {
        // content_layout and tb_mine are only looked up, not kept on the activity
        FrameLayout contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout,
                "field 'contentLayout'", FrameLayout.class);

        // The required lookups fail with the given description when an id is missing or the view
        // has another type, so the layout must hold all four ids.
        target.rgBottomBar = Utils.findRequiredViewAsType(source,
                R.id.rg_bottom_bar, "field 'rgBottomBar'",
                RadioGroup.class);
        View tbHome = Utils.findRequiredView(source, R.id.tb_home, "field 'tbHome' and method 'onTabClick'");
        target.tbHome = Utils.castView(tbHome, R.id.tb_home,
                "field 'tbHome'", RadioButton.class);
        // Each listener gets both this binding and the activity it acts on.
        tbHome.setOnClickListener(new HomeTabClickListener(this, target));
        View tbMine = Utils.findRequiredView(source, R.id.tb_mine, "field 'tbMine' and method 'onTabClick'");
        RadioButton tbMineButton = Utils.castView(tbMine, R.id.tb_mine,
                "field 'tbMine'", RadioButton.class);
        tbMine.setOnClickListener(new MineTabClickListener(this, target));
    }

    @Override
    public void unbind() {
    }

}
