package app.dialog;

import c.a.a.b_2;
import c.a.a.h_2;

public class OptionalDialogListener implements h_2.j {

    public final ConfirmDialog.DialogCallback callback;

    public OptionalDialogListener(ConfirmDialog.Builder builder, ConfirmDialog.DialogCallback c) {
        this.callback = c;
    }

    /**
     * A null callback is allowed and turns the action into a no-op; the builder argument is
     * ignored.
     */
    @Override
    public void a(h_2 dialog, b_2 action) {
        if (callback != null) {
            callback.onDialogAction(dialog);
        }
    }

}
