/*
 * Screen hosting a new LoginFragment, opened through start.
 */
package com.veltatix.hm.gamecore.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.ui.frag.user.LoginFragment;

public class LoginActivity extends ContainerActivity {
    @Override
    public Fragment injectFragment() {
        return new LoginFragment();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start launch from a Context that is not an Activity, such as
        // an application context, without the launch failing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
