package app.base.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps a reference to the owning RefreshFragment; a pull starts its refresh task.
 */
public class HostHolder implements SwipeRefreshLayout.OnRefreshListener {

    public final RefreshFragment host;

    public HostHolder(RefreshFragment f) {
        this.host = f;
    }

    @Override
    public void onRefresh() {
        host.startRefreshTask();
    }

}
