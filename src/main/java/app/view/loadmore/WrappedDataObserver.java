/*
 * Forwards inner-adapter changes to a HeaderFooterAdapter, adding one to each position to step
 * over its header row.
 */
package app.view.loadmore;

import androidx.recyclerview.widget.RecyclerView;

public class WrappedDataObserver extends RecyclerView.AdapterDataObserver {

  public final HeaderFooterAdapter adapter;

  public WrappedDataObserver(HeaderFooterAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onChanged() {
    // A full change needs no shift and is passed on unchanged.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    adapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    adapter.notifyItemRangeChanged(positionStart + 1, itemCount);
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    adapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    adapter.notifyItemRangeInserted(positionStart + 1, itemCount);
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    // notifyItemMoved moves a single item, so itemCount is not passed on; a move from 2 to 5 is
    // reported as 3 to 6.
    adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
  }
}
