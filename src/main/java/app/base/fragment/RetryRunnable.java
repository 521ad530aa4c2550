package app.base.fragment;

public class RetryRunnable implements Runnable {

    public final RefreshFragment fragment;

    public RetryRunnable(RefreshFragment f) {
        this.fragment = f;
    }

    /**
     * Wraps startRefreshTask in a Runnable so a retry can be posted to a handler.
     */
    @Override
    public void run() {
        fragment.startRefreshTask();
    }

}
