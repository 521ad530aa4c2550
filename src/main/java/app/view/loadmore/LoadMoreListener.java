/*
 * Callback run when scrolling stops at the last item and load-more is enabled.
 */
package app.view.loadmore;

/**
 * 加载更多的回调
 */
public interface LoadMoreListener {

  void onLoadMore();
}
