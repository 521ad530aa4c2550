/*
 * Handles the result of a gift claim for one gift row. On success it rebinds the row with the
 * returned gift and shows a toast. On error it clears the in-progress flag and restores the button
 * label.
 */
package app.gamedetail;

import androidx.fragment.app.Fragment;

import com.studio.game.core.net.http.ApiResponse;
import app.api.task.TaskCallback;
import app.download.ToastUtil;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.data.vo.GameGiftVo;
import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment;

public class GiftCallback extends TaskCallback {
    public final GameDetailFragment.VHGameGift gift;

    public GiftCallback(GameDetailFragment.VHGameGift gift, Fragment fragment) {
        super(fragment);
        this.gift = gift;
    }

    @Override
    public void onResult(ApiResponse response) {
        // The response data must be a GameGiftVo, and the other two bind arguments are passed as
        // 0.
        gift.bind(0, (GameGiftVo) response.data, 0);
        ToastUtil.showToastRes(fragment.getContext(), R.string.get_success);
    }

    @Override
    public void onError(ApiResponse response) {
        // Resetting gettingGift together with the label puts the row back into its unclaimed
        // state.
        gift.gettingGift = false;
        gift.btnGetGift.setText(fragment.getString(R.string.get));
    }
}
