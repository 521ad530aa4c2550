/*
 * Starts a load-more page when the list reaches its end, provided no load-more is pending, the
 * first load has succeeded and no full reload is running.
 */
package app.base.fragment;

public class LoadMoreListener implements app.view.loadmore.LoadMoreListener {

    public final ListFragment owner;

    public LoadMoreListener(ListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        if (!ListFragment.isPendingLoadOf(owner) && owner.isLoadComplete()
            && !ListFragment.isLoadingDataOf(owner)) {
            // The pending flag is set before the task starts, and onComplete clears it; any
            // earlier LoadTask is cancelled first.
            ListFragment.setPendingLoadOf(owner, true);
            if (ListFragment.getPageLoader(owner) != null) {
                ListFragment.getPageLoader(owner).cancel(true);
            }
            ListFragment.setPageLoader(owner, new LoadTask(owner));
            ListFragment.getPageLoader(owner).execute(new Void[0]);
        }
    }
}
