/*
 * Adapter for the recommended games on the detail screen. All items share one view type, and each
 * binder is an inner VHRecommendGame of the owning fragment.
 */
package app.gamedetail;

import android.content.Context;

import app.adapter.ItemAdapter;
import app.adapter.ItemBinder;

import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment;

import java.util.List;

public class GameRecommendAdapter extends ItemAdapter {
    public final GameDetailFragment fragment;

    public GameRecommendAdapter(GameDetailFragment fragment, Context context, List datas) {
        super(context, datas);
        this.fragment = fragment;
    }

    @Override
    public int getItemType(int pos, Object o) {
        // The cast throws ClassCastException if the list holds anything other than a GameVo.
        GameVo vo = (GameVo) o;
        // every item uses the same view type
        return 0;
    }

    @Override
    public ItemBinder createBinder(int type) {
        // Creating the inner class needs the fragment instance as its outer object.
        return fragment.new VHRecommendGame();
    }
}
