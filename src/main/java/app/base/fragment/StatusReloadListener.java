/*
 * Connects the status view's reload click to the fragment it was built with; the clicked view is
 * ignored and nothing else is checked.
 */
package app.base.fragment;

import android.view.View;

import app.view.status.OnReloadListener;

public class StatusReloadListener implements OnReloadListener {

    public final RefreshFragment fragment;

    public StatusReloadListener(RefreshFragment f) {
        this.fragment = f;
    }

    /**
     * A reload click restarts loading through the fragment's startLoadTask.
     */
    @Override
    public void onReloadClick(View view) {
        fragment.startLoadTask();
    }

}
