/*
 * Shows short Toasty toasts with an icon: showToastRes resolves a string resource and uses the
 * success style, showToast uses the info style.
 */
package app.download;

import app.common.util.AppHelper;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public final class ToastUtil {
    public static void showToastRes(Context context, int stringResId) {
        Toasty.success(context, AppHelper.getString(stringResId), Toast.LENGTH_SHORT, true).show();
    }

    public static void showToast(Context context, String message) {
        Toasty.info(context, message, Toast.LENGTH_SHORT, true).show();
    }
}
