/*
 * Requests more data when scrolling stops with the last adapter item laid out as the last child.
 */
package app.view.loadmore;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;

public abstract class  LoadMoreScrollBase extends RecyclerView.OnScrollListener {

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // All three checks must hold: children exist, the scroll is idle, and the last child's
    // position equals itemCount-1. For example, 20 items need the last child at position 19.
    boolean endHasBeenReached = recyclerView.getLayoutManager().getChildCount() > 0
        && newState == RecyclerView.SCROLL_STATE_IDLE
        && (recyclerView.getLayoutManager().getItemCount() - 1)
        == recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
    if (endHasBeenReached) {
      // Only LoadMoreScrollListener instances pass this cast; it supplies the view whose listener
      // and flag are read.
      LoadMoreScrollListener loadMoreScrollListener = (LoadMoreScrollListener) this;
      // onLoadMore runs only when a listener is set and load-more is enabled.
      if ((LoadMoreRecycleView.getLoadMoreListener(loadMoreScrollListener.recyclerView) != null)
          && LoadMoreRecycleView
          .isLoadMoreEnabled(loadMoreScrollListener.recyclerView)) {
        LoadMoreRecycleView.getLoadMoreListener(loadMoreScrollListener.recyclerView).onLoadMore();
      }
    }
  }

}
