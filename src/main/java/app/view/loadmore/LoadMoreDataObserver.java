/*
 * Watches an adapter for a LoadMoreRecycleView. A full data change turns load-more back on and
 * rechecks the footer through checkIfNeedHideFooter. Range changes and removals are only logged.
 */
package app.view.loadmore;

import androidx.recyclerview.widget.RecyclerView;

import app.download.AppLogger;

import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;

public class LoadMoreDataObserver extends RecyclerView.AdapterDataObserver {
  public final LoadMoreRecycleView recyclerView;


  public LoadMoreDataObserver(LoadMoreRecycleView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onChanged() {
    AppLogger.logger.info("LoadMoreRecycleReview", "onChanged....");
    // Any full refresh re-enables load-more, whatever its earlier state.
    recyclerView.setLoadMoreEnabled(true);
    LoadMoreRecycleView.checkIfNeedHideFooter(recyclerView);
  }

  /**
   * Inserts and moves are not overridden, so they get the default no-op.
   */
  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    AppLogger.logger.info("LoadMoreRecycleReview", "onItemRangeRemoved, positionStart:%s, itemCount:%s ....",
        positionStart, itemCount);
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    AppLogger.logger.info("LoadMoreRecycleReview", "onItemRangeChanged, positionStart:%s, itemCount:%s....",
        positionStart, itemCount);
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    // Also produces the log line from onItemRangeChanged(int, int), so two lines are logged.
    onItemRangeChanged(positionStart, itemCount);
    AppLogger.logger.info("LoadMoreRecycleReview", "onItemRangeChanged, positionStart:%s, itemCount:%s, payload:%s....",
        positionStart, itemCount, payload);
  }
}
