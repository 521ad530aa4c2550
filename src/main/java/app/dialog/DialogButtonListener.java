package app.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogButtonListener implements MaterialDialog.SingleButtonCallback {

    public final ConfirmDialog.DialogCallback callback;

    /**
     * The builder argument is ignored; callback must be non-null, because onClick() calls it
     * unconditionally.
     */
    public DialogButtonListener(ConfirmDialog.Builder builder, ConfirmDialog.DialogCallback c) {
        this.callback = c;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        callback.onDialogAction(dialog);
    }

}
