package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * createView2 is called once per holder, before bindView, with the RecyclerView as parent.
 */
public interface ItemBinder<M> extends ItemBinding<M> {

    /**
     * 创建 View
     */
    View createView2(LayoutInflater i, ViewGroup parent);

}
