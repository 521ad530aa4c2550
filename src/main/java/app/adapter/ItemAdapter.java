/*
 * Adapts a list of items to a RecyclerView by handing view creation and data binding to ItemBinder
 * objects picked per view type. Subclasses supply getItemType, which maps a position and its item
 * to a type number, and createBinder, which returns a binder for that type. When a holder is
 * needed, the binder builds the view and binds it to the type once, and is then kept in an
 * ItemHolder. Each later bind passes the position, item and type to that holder's binder. The
 * constructor stores the caller's list itself, not a copy.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemAdapter<M> extends RecyclerView.Adapter {

    public LayoutInflater inflater;

    public List<M> items;

    public ItemAdapter(Context context, List<M> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list is never read.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        ItemBinder binder = createBinder(itemType);
        View view = binder.createView(inflater, parent);
        binder.bindView(view, itemType);

        return new ItemHolder(view, binder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the item rather than read from the holder, so
        // getItemType must give the same value for the same position and item.
        int itemType = getItemType(position, items.get(position));
        M item = items.get(position);
        // The cast holds because onCreateViewHolder only ever returns ItemHolder instances.
        ItemHolder binding = (ItemHolder) holder;
        binding.binder.bind(position, item, itemType);
    }

    /**
     * @param position Item 的位置
     * @param item     Item 数据对象
     * @return Item 的视图类型
     */
    public abstract int getItemType(int position, M item);

    /**
     * @param type Item 视图类型
     * @return Item 对应的视图 ItemBinder 对象
     */
    public abstract ItemBinder createBinder(int type);

    public static class ItemHolder extends RecyclerView.ViewHolder implements ItemBinding {

        public ItemBinder binder;

        public ItemHolder(View v, ItemBinder binder) {
            super(v);

            this.binder = binder;
        }

        @Override
        public void bindView(View v, int type) {
            binder.bindView(v, type);
        }

        @Override
        public void bind(int position, Object item, int type) {
            binder.bind(position, item, type);
        }

    }

}
