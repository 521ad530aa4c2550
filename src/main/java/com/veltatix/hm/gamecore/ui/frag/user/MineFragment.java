/*
 * Builds the mine tab from frag_mine and keeps its header in step with the stored user.
 * refreshHeader reads the current user and shows either the user header (avatar and nickname) or
 * the login tip. It runs once in onActivityCreated and again on every login, logout or user-info
 * event. Those events arrive on the main thread while the fragment is registered, from
 * onActivityCreated until onDestroy. Header clicks bound in MineFragment_ViewBinding lead to login
 * or profile editing, and the four list entries are wired directly in createContentView.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import app.common.util.AppHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.fragment.BaseFragment;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import app.model.LoginEvent;
import app.model.LogoutEvent;
import app.model.UserInfoChangedEvent;

import butterknife.ButterKnife;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.EditUserInfoActivity;
import com.veltatix.hm.gamecore.activity.FeedbackActivity;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.activity.MyDownloadListActivity;
import com.veltatix.hm.gamecore.activity.MyGameGiftListActivity;
import com.veltatix.hm.gamecore.activity.SettingActivity;
import com.veltatix.hm.gamecore.data.vo.UserVo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: the user's avatar and nickname when logged in, a login prompt otherwise, and
 * entries to downloads, gifts, settings and feedback. The header follows login, logout and
 * profile changes.
 */
public class MineFragment extends BaseFragment {
    /**
     * Header fields are set by MineFragment_ViewBinding during ButterKnife.bind and read by
     * refreshHeader.
     */
    public LinearLayout layoutUserHeader;
    public ImageView ivUserAvatar;
    public TextView tvNickname;
    public LinearLayout layoutLoginTip;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentView, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_mine, contentView);
        ButterKnife.bind(this, rootView);
        // These entries have no fields, so they are looked up and wired here rather than in the
        // binding class.
        rootView.findViewById(R.id.tv_my_download).setOnClickListener(v -> MyDownloadListActivity.start(host));
        rootView.findViewById(R.id.tv_my_gift).setOnClickListener(v -> MyGameGiftListActivity.start(host));
        rootView.findViewById(R.id.tv_setting).setOnClickListener(
                v -> startActivity(new Intent(host, SettingActivity.class)));
        rootView.findViewById(R.id.tv_feedback).setOnClickListener(
                v -> startActivity(new Intent(host, FeedbackActivity.class)));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before registration, so the header matches the stored user even if no event ever
        // arrives.
        refreshHeader();
        // Registration here is paired with unregister in onDestroy.
        AppHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppHelper.unregister(this);
    }

    public final void refreshHeader() {
        UserVo user = AppHelper.getCurrentUser();
        // Exactly one of the header and the login tip is visible; a null user shows only the tip
        // and skips the avatar and nickname.
        layoutUserHeader.setVisibility(user != null ? View.VISIBLE : View.GONE);
        layoutLoginTip.setVisibility(user != null ? View.GONE : View.VISIBLE);
        if (user != null) {
            ((ScopedImageLoader) ImageLoaderProvider.get(this)).load(user.getAvatar(), ivUserAvatar, R.drawable.ic_user_avatar_large);
            tvNickname.setText(user.getNickname());
        }
    }

    /**
     * MAIN thread mode lets all three handlers update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        refreshHeader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        refreshHeader();
    }

    /** Posted after the profile was edited. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        refreshHeader();
    }

    public void onLoginClick(View v) {
        LoginActivity.start(host);
    }

    public void onEditUserInfo(View v) {
        // The header click only edits the profile for a logged-in user and otherwise sends the
        // user to login.
        if (AppHelper.isLoggedIn()) {
            EditUserInfoActivity.start(host);
        } else {
            LoginActivity.start(host);
        }
    }
}
