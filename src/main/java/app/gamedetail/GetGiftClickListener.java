/*
 * Click listener for a gift row's get button that forwards each tap to the row holder's
 * onGetGiftClick. The debouncing base class drops rapid repeat taps.
 */
package app.gamedetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment;
import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment$VHGameGift_ViewBinding;

public class GetGiftClickListener extends DebouncingOnClickListener {
    public final GameDetailFragment.VHGameGift gift;

    public GetGiftClickListener(GameDetailFragment$VHGameGift_ViewBinding binder, GameDetailFragment.VHGameGift gift) {
        this.gift = gift;
    }

    @Override
    public void doClick(View view) {
        gift.onGetGiftClick(view);
    }
}
