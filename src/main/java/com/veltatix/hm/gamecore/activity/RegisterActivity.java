/*
 * Registration screen hosting a new RegisterFragment, opened with start.
 */
package com.veltatix.hm.gamecore.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.ui.frag.user.RegisterFragment;

public class RegisterActivity extends ContainerActivity {
    @Override
    public Fragment injectFragment() {
        return new RegisterFragment();
    }
    public static void start(Context context){
        // No flags or extras are set, unlike LoginActivity.start, so callers pass a Context able
        // to start activities directly.
        Intent intent = new Intent(context,RegisterActivity.class);
        context.startActivity(intent);
    }
}
