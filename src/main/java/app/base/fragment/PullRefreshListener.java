/*
 * Bridges the SwipeRefreshLayout pull gesture to a fragment: every onRefresh calls
 * host.startRefreshTask, with no state or checks of its own.
 */
package app.base.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps a reference to the owning RefreshFragment; a pull starts its refresh task.
 */
public class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RefreshFragment host;

    public PullRefreshListener(RefreshFragment f) {
        this.host = f;
    }

    @Override
    public void onRefresh() {
        host.startRefreshTask();
    }

}
