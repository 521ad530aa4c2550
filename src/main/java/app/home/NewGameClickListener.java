/*
 * Debounced click on a new-game row in the recommend list that opens that game's detail screen.
 */
package app.home;

import android.view.View;

import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.ui.frag.main.RecommendFragment;
import com.veltatix.hm.gamecore.ui.frag.main.RecommendFragment$VHNewGameList$VHHomeNewGame_ViewBinding;

public class NewGameClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final RecommendFragment.VHNewGameList.VHHomeNewGame game;

    public NewGameClickListener(RecommendFragment$VHNewGameList$VHHomeNewGame_ViewBinding binder,
            RecommendFragment.VHNewGameList.VHHomeNewGame game) {
        this.game = game;
    }

    @Override
    public void doClick(View view) {
        // currentGame is read at click time, so the game most recently bound to the row is the one
        // opened. Its id is converted with Long.valueOf before the start call.
        GameDetailActivity.start(view.getContext(),
                Long.valueOf(game.currentGame.getGameId()));
    }
}
