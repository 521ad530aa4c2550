package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * createView is called once per holder, before bindView, with the RecyclerView as parent.
 */
public interface ItemBinder<M> extends ItemBinding<M> {

    /**
     * 创建 View
     */
    View createView(LayoutInflater inflater, ViewGroup parent);

}
