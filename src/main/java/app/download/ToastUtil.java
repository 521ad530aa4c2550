package app.download;

import a.a.a.C;

import android.content.Context;
import android.widget.Toast;

import d.a.a.e_2;

public final class ToastUtil {
    public static void showToastRes(Context context, int stringResId) {
        e_2.b(context, C.f(stringResId), Toast.LENGTH_SHORT, true).show();
    }

    public static void showToast(Context context, String message) {
        e_2.a(context, message, Toast.LENGTH_SHORT, true).show();
    }
}
