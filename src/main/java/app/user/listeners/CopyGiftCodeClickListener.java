/*
 * Copies a gift's code to the clipboard when its row's copy control is clicked, then shows a
 * copy-success toast using the clicked view's context.
 */
package app.user.listeners;

import android.view.View;

import app.common.util.AppHelper;

import app.download.ToastUtil;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.ui.frag.user.MyGameGiftListFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MyGameGiftListFragment$VHMyGameGift_ViewBinding;

public class CopyGiftCodeClickListener extends DebouncingOnClickListener {
    public final MyGameGiftListFragment.VHMyGameGift holder;

    public CopyGiftCodeClickListener(MyGameGiftListFragment$VHMyGameGift_ViewBinding binding, MyGameGiftListFragment.VHMyGameGift holder) {
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        // The code is read from the holder's gift at click time, not when the listener is created.
        AppHelper.copyToClipboard(holder.gift.getGiftCode());
        ToastUtil.showToastRes(v.getContext(), R.string.copy_success);
    }
}
