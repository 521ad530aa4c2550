package app.dialog;

import android.app.Dialog;
import android.content.Context;

import c.a.a.h_2;

public class ConfirmDialog extends h_2 {

    public ConfirmDialog(a_2 builder) {
        super(builder);
    }

    /** 确认框对话框 */
    public static class Builder {

        /**
         * Every setter writes into this a_2 and returns this, so calls can be chained.
         */
        public a_2 builder;

        public Builder(Context context) {
            super();

            builder = new a_2(context);
        }

        public Builder setTitleRes(int id) {
            builder.a(id);
            return this;
        }

        /**
         * Each call creates a new dialog from the same a_2, so later setter calls affect later
         * builds.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(builder);
        }

    }

    public interface DialogCallback {

        void onDialogAction(Dialog dialog);

    }

}
