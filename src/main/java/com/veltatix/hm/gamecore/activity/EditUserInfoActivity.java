/*
 * Screen that hosts a fresh EditUserInfoFragment, with a static start helper that opens it from a
 * given Context.
 */
package com.veltatix.hm.gamecore.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.ui.frag.user.EditUserInfoFragment;

public class EditUserInfoActivity extends ContainerActivity {

    @Override
    public Fragment injectFragment() {
        return new EditUserInfoFragment();
    }

    public static void start(Context context) {
        // The Intent carries no extras or flags, so the fragment gets no arguments from here, and
        // the Context must be able to launch activities without FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }

}
