/*
 * Holds a RefreshFragment and starts its refresh task when run; the fragment stays referenced
 * until the runnable is dropped.
 */
package app.base.fragment;

public class StartRefreshRunnable implements Runnable {

    public final RefreshFragment fragment;

    public StartRefreshRunnable(RefreshFragment f) {
        this.fragment = f;
    }

    /**
     * Wraps startRefreshTask in a Runnable so it can be posted to run after a delay.
     */
    @Override
    public void run() {
        fragment.startRefreshTask();
    }

}
