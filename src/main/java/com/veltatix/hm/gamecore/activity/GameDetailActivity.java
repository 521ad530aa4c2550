/*
 * Screen for one game's details that passes the launching Intent's extras straight through as the
 * fragment's arguments.
 */
package com.veltatix.hm.gamecore.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment;

public class GameDetailActivity extends ContainerActivity {

    @Override
    public Fragment injectFragment() {
        GameDetailFragment fragment = new GameDetailFragment();
        // Copying the extras puts the "game-id" value stored by start into the fragment's
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        // A Long matches the Serializable overload of putExtra, so a null id is stored as a null
        // extra rather than rejected.
        intent.putExtra("game-id", id);
        context.startActivity(intent);
    }
}
