package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class ConfirmDialog extends MaterialDialog {

    public ConfirmDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    /** 确认框对话框 */
    public static class Builder {

        /**
         * Every setter writes into this MaterialDialog.Builder and returns this, so calls can be chained.
         */
        public MaterialDialog.Builder params;

        public Builder(Context context) {
            super();

            params = new MaterialDialog.Builder(context);
        }

        public Builder setTitleRes(int id) {
            params.title(id);
            return this;
        }

        /**
         * Each call creates a new dialog from the same MaterialDialog.Builder, so later setter calls
         * affect later builds.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(params);
        }

    }

    public interface DialogCallback {

        void onDialogAction(Dialog dialog);

    }

}
