/*
 * Opens a dialog with a gift's instructions when its intro is tapped. Repeat taps are debounced,
 * and nothing opens when the instruction text is blank.
 */
package app.gamedetail;

import android.content.Context;
import android.text.Html;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.api.client.HttpUtils;
import app.dialog.ConfirmDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment;
import com.veltatix.hm.gamecore.ui.frag.game.GameDetailFragment$VHGameGift_ViewBinding;

public class GiftIntroClickListener extends DebouncingOnClickListener {
    public final GameDetailFragment.VHGameGift gift;

    public GiftIntroClickListener(GameDetailFragment$VHGameGift_ViewBinding binder, GameDetailFragment.VHGameGift gift) {
        this.gift = gift;
    }

    @Override
    public void doClick(View view) {
        // isNotBlank stops an empty dialog from opening when the instruction text is empty or
        // whitespace.
        if (HttpUtils.isNotBlank(gift.gift.getInstruction())) {
            Context context = view.getContext();
            // The instruction text is rendered as HTML through Html.fromHtml. The title and the OK
            // button come from string resources.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .title(context.getText(R.string.gift_introduction))
                    .content(Html.fromHtml(gift.gift.getInstruction()))
                    .positiveText(R.string.ok);
            // The configured builder goes to ConfirmDialog, which does the showing.
            new ConfirmDialog(builder).show();
        }
    }
}
