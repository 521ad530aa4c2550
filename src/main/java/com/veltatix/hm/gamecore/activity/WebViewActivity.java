/*
 * Screen showing a WebFragment whose arguments are the launching Intent's extras, so the URL that
 * start puts under "web-url" reaches the fragment.
 */
package com.veltatix.hm.gamecore.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.base.fragment.WebFragment;

import app.ui.nav.ContainerActivity;

public class WebViewActivity extends ContainerActivity {
    @Override
    public Fragment injectFragment() {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // A null url is still stored under the key, since nothing here checks it.
        intent.putExtra("web-url", url);
        context.startActivity(intent);
    }
}
