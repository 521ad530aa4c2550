package app.dialog;

import c.a.a.b_2;
import c.a.a.h_2;

public class DialogButtonListener implements h_2.j {

    public final ConfirmDialog.DialogCallback callback;

    /**
     * The builder argument is ignored; callback must be non-null, because a() calls it
     * unconditionally.
     */
    public DialogButtonListener(ConfirmDialog.Builder builder, ConfirmDialog.DialogCallback c) {
        this.callback = c;
    }

    @Override
    public void a(h_2 dialog, b_2 action) {
        callback.onDialogAction(dialog);
    }

}
