/*
 * Dialog button callback that passes the click to a DialogCallback only if one was given, so a
 * null callback makes the button do nothing here; the builder argument goes unused.
 */
package app.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class OptionalDialogListener implements MaterialDialog.SingleButtonCallback {

    public final ConfirmDialog.DialogCallback callback;

    public OptionalDialogListener(ConfirmDialog.Builder builder, ConfirmDialog.DialogCallback c) {
        this.callback = c;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        if (callback != null) {
            callback.onDialogAction(dialog);
        }
    }

}
