/*
 * Wraps an inner adapter with one header row at position 0 and one footer row after the inner
 * items. The header and footer get the view types -Integer.MAX_VALUE and Integer.MAX_VALUE; every
 * other position is shifted down by one and delegated. Inner changes arrive through a
 * WrappedDataObserver registered in the constructor.
 */
package app.view.loadmore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterAdapter extends RecyclerView.Adapter {
  public RecyclerView.Adapter innerAdapter;
  public final FrameLayout footerContainer;
  public final LinearLayout headerContainer;
  /**
   * Built during field initialisation, so it exists before the constructor registers it.
   */
  public RecyclerView.AdapterDataObserver dataObserver = new WrappedDataObserver(this);


  public HeaderFooterAdapter(RecyclerView.Adapter adapter, FrameLayout footerContainer,
      LinearLayout headerContainer) {
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    innerAdapter = adapter;
    // 注册观察者
    innerAdapter.registerAdapterDataObserver(dataObserver);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Always two extra rows, so an empty inner adapter still has a header and a footer; 3 inner
    // items give 5 rows.
    return innerAdapter.getItemCount() + 2;
  }

  @Override
  public int getItemViewType(int position) {
    // The footer is checked first; with 0 inner items it sits at position 1.
    if (position == innerAdapter.getItemCount() + 1) {
      return Integer.MAX_VALUE;
    } else if (position == 0) {
      return -Integer.MAX_VALUE;
    } else {
      return innerAdapter.getItemViewType(position - 1);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == Integer.MAX_VALUE) {
      return new FooterViewHolder(footerContainer);
    } else if (viewType == -Integer.MAX_VALUE) {
      return new HeaderViewHolder(headerContainer);
    } else {
      return innerAdapter.onCreateViewHolder(parent, viewType);
    }

  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Header and footer holders wrap fixed containers and are never bound.
    if (position != 0 && position != innerAdapter.getItemCount() + 1) {
      innerAdapter.onBindViewHolder(holder, position - 1);
    }
  }

  static class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
      super(itemView);
    }
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
      super(itemView);
    }
  }
}
