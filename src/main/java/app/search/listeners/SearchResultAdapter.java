/*
 * Adapts a list of game items for the search results, binding each row through a handler created
 * from the search fragment.
 */
package app.search.listeners;

import android.content.Context;

import app.adapter.ItemAdapter;
import app.adapter.ItemBinder;

import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;

import java.util.List;

public class SearchResultAdapter extends ItemAdapter<GameVo> {
    public final SearchFragment fragment;

    public SearchResultAdapter(SearchFragment fragment, Context context, List<GameVo> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public int getItemType(int position, GameVo item) {
        // Every row uses the single item type 0, whatever its position or item.
        return 0;
    }

    @Override
    public ItemBinder createBinder(int itemType) {
        // The handler is an inner class of the fragment, hence the qualified new; each call makes
        // a fresh binder.
        return fragment.new GameSearchItemHandler();
    }

}
