/*
 * Supplies the LoadMoreRecycleView from which LoadMoreScrollBase reads its listener and enabled
 * flag.
 */
package app.view.loadmore;

import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;

/**
 * 监听加载更多的滚动监听器
 */
public class LoadMoreScrollListener extends LoadMoreScrollBase {

  public final LoadMoreRecycleView recyclerView;

  public LoadMoreScrollListener(LoadMoreRecycleView recyclerView) {
    this.recyclerView = recyclerView;
  }

}
