// Stand-in for material-dialogs 0.9 MaterialDialog (not served here): a small working replacement, only the members this app calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A vertical layout built in code: title, content, then the negative and positive buttons. */
public class MaterialDialog extends Dialog {
    protected final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        int pad = (int) (24 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 3);
        addText(root, builder.title, 20, pad / 2);
        addText(root, builder.content, 16, pad / 2);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.negativeText, builder.onNegative, DialogAction.NEGATIVE);
        addButton(buttons, builder.positiveText, builder.onPositive, DialogAction.POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private void addText(LinearLayout root, CharSequence text, int sp, int bottom) {
        if (text == null) return;
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setPadding(0, 0, 0, bottom);
        root.addView(v);
    }

    private void addButton(LinearLayout row, CharSequence text, SingleButtonCallback cb, DialogAction action) {
        if (text == null) return;
        // The buttons are plain framework Buttons with no theme or styling, unlike
        // material-dialogs' styled action buttons.
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(v -> {
            if (cb != null) cb.onClick(this, action);
            dismiss();
        });
        row.addView(b);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title, content, positiveText, negativeText;
        protected SingleButtonCallback onPositive, onNegative;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int resId) { return title(context.getText(resId)); }

        public Builder title(CharSequence title) { this.title = title; return this; }

        public Builder content(CharSequence content) { this.content = content; return this; }

        public Builder positiveText(int resId) { return positiveText(context.getText(resId)); }

        public Builder positiveText(CharSequence text) { positiveText = text; return this; }

        public Builder negativeText(int resId) { return negativeText(context.getText(resId)); }

        public Builder negativeText(CharSequence text) { negativeText = text; return this; }

        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }

        public Builder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }

        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
