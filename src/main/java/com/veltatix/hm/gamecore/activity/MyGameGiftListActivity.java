/*
 * Screen hosting a new MyGameGiftListFragment, reached through a start helper that checks login
 * state first.
 */
package com.veltatix.hm.gamecore.activity;

import app.common.util.AppHelper;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.ui.frag.user.MyGameGiftListFragment;

public class MyGameGiftListActivity extends ContainerActivity {
    @Override
    public Fragment injectFragment() {
        return new MyGameGiftListFragment();
    }

    public static void start(Context context) {
        // When AppHelper.isLoggedIn() is false, login opens instead and this screen is not shown.
        if (!AppHelper.isLoggedIn()) {
            // 未登录，则先去登录
            LoginActivity.start(context);
        } else {
            // No NEW_TASK flag is set here, unlike the login branch, so callers pass a Context
            // that can launch activities on its own, such as an Activity.
            Intent intent = new Intent(context, MyGameGiftListActivity.class);
            context.startActivity(intent);
        }
    }

}
