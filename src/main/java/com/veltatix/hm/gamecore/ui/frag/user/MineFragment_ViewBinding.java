/*
 * Fills MineFragment's header fields from frag_mine and sets their click listeners. The user
 * header calls onEditUserInfo, while the login tip and its login button both lead to onLoginClick
 * through separate listener classes. Each required lookup fails on a missing id, with a
 * description naming the field or method.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.user.listeners.EditUserInfoClickListener;
import app.user.listeners.MineLoginButtonClickListener;
import app.user.listeners.MineLoginClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;

/**
 * Binds MineFragment's header views and its three header clicks from frag_mine.
 */
public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment_ViewBinding(MineFragment target, View source) {
        // Looked up once as a View so the same instance fills the field and receives the listener.
        View view = Utils.findRequiredView(source, R.id.layout_user_header, "field 'layoutUserHeader' and method 'onEditUserInfo'");
        target.layoutUserHeader = Utils.castView(view, R.id.layout_user_header, "field 'layoutUserHeader'", LinearLayout.class);
        view.setOnClickListener(new EditUserInfoClickListener(this, target));
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_login_tip, "field 'layoutLoginTip' and method 'onLoginClick'");
        target.layoutLoginTip = Utils.castView(view, R.id.layout_login_tip, "field 'layoutLoginTip'", LinearLayout.class);
        view.setOnClickListener(new MineLoginClickListener(this, target));
        // The login button is only clicked, never stored in a field.
        view = Utils.findRequiredView(source, R.id.btn_mine_login, "method 'onLoginClick'");
        view.setOnClickListener(new MineLoginButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
