/*
 * Debounced click listener that forwards taps on the my-gifts control to the game detail
 * fragment's onMyGiftClick, keeping only the fragment.
 */
package app.gamedetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment;
import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment_ViewBinding;

/**
 * Rapid repeat taps are dropped by the base class.
 */
public class MyGiftClickListener extends DebouncingOnClickListener {
    public final GameDetailFragment fragment;

    public MyGiftClickListener(GameDetailFragment_ViewBinding binder, GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onMyGiftClick(view);
    }
}
