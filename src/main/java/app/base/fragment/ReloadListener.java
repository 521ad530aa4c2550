/*
 * Handles the reload click in the footer status view by restarting its ListFragment's first-page
 * load.
 */
package app.base.fragment;

import android.view.View;

import app.view.status.OnReloadListener;

public class ReloadListener implements OnReloadListener {

    public final ListFragment owner;

    public ReloadListener(ListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReloadClick(View v) {
        ListFragment.reloadData(owner);
    }
}
