package app.view.loadmore;

import app.download.AppLogger;

import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;

public class FooterVisibilityChecker implements Runnable {

  public final LoadMoreRecycleView recyclerView;

  public FooterVisibilityChecker(LoadMoreRecycleView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void run() {
    // Hides the footer when the child view count equals the layout manager's item count. Otherwise
    // the footer is shown.
    int visibleItemCount = recyclerView.getChildCount();
    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
    AppLogger.logger.info("LoadMoreRecycleReview",
        "checkIfNeedHideFooter, visibleItemCount:%d, totalItemCount:%s", visibleItemCount,
        totalItemCount);
    if (visibleItemCount == totalItemCount) {
      recyclerView.hideFooter();
    } else {
      recyclerView.showFooter();
    }
  }
}
