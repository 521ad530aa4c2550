package app.adapter;

import android.view.View;

/**
 * ItemHolder implements this by forwarding both calls to its ItemBinder.
 */
public interface ItemBinding<M> {

    /**
     * 绑定 View 与 Item 视图类型
     */
    void bindView(View v, int type);

    /**
     * 给 View 绑定数据
     */
    void bind(int position, M data, int type);

}
