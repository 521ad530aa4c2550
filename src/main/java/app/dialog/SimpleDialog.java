package app.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Only exposes the MaterialDialog constructor; it adds no behaviour.
 */
public class SimpleDialog extends MaterialDialog {

    public SimpleDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

}
