/*
 * Search screen hosting a new SearchFragment, opened with start.
 */
package com.veltatix.hm.gamecore.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;

public class SearchActivity extends ContainerActivity {

    @Override
    public Fragment injectFragment() {
        return new SearchFragment();
    }

    public static void start(Context context) {
        // The Intent carries no extras, so each launch begins with a fresh fragment and no preset
        // query.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
}
