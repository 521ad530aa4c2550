/*
 * Static helpers built on the application context AppContext.app. They keep a lazily cached
 * logged-in user backed by UserPrefs and post LoginEvent or LogoutEvent on the default EventBus
 * when it changes. They also guard EventBus registration and cover resource and text lookups, APK
 * install and app launch intents, the clipboard, process and network queries, and parameter
 * cleanup. The resource helpers read AppContext.app without a check, so it must be set first;
 * getCurrentUser, isDebug and getProcessName check it for null.
 */
package app.common.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.cache.AppConstants;
import app.cache.AppContext;
import app.model.LoginEvent;
import app.model.LogoutEvent;
import app.storage.UserPrefs;

import com.alibaba.fastjson.JSON;
import com.veltatix.hm.gamecore.data.vo.TagVo;
import com.veltatix.hm.gamecore.data.vo.UserVo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide helpers: the logged-in user, EventBus, resources, text, install/launch and device facts.
 */
public final class AppHelper {

    /** The logged-in user, or null; read lazily from UserPrefs "login_user". */
    public static UserVo currentUser;

    /**
     * Prefs are read only while the cache is null. A parsed user stays cached until logout or
     * saveUser replaces it, and a missing entry returns null and is retried on the next call.
     */
    public static UserVo getCurrentUser() {
        if (currentUser == null && AppContext.app != null) {
            String json = UserPrefs.getInstance().prefs.getString("login_user", null);
            if (json != null) {
                currentUser = JSON.parseObject(json, UserVo.class);
            }
        }
        return currentUser;
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static void saveUser(UserVo user) {
        // The cache is set before the event is posted, so subscribers that call getCurrentUser
        // already see the new user.
        currentUser = user;
        UserPrefs.getInstance().saveUser(user);
        postEvent(new LoginEvent());
    }

    public static void logout() {
        // The cache is cleared and the same "login_user" key is removed. apply() updates the
        // in-memory prefs at once, so a later getCurrentUser cannot reload the old user.
        currentUser = null;
        UserPrefs.getInstance().prefs.edit().remove("login_user").apply();
        postEvent(new LogoutEvent());
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // EventBus rejects a second register of the same subscriber, so the check turns repeated
        // calls into no-ops.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // The check likewise makes unregistering an object that is not registered do nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static String getString(int resId) {
        return AppContext.app.getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return AppContext.app.getString(resId, args);
    }

    public static int getColor(int resId) {
        return AppContext.app.getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppContext.app.getResources().getDrawable(resId);
    }

    public static int getDimensionPx(int resId) {
        return AppContext.app.getResources().getDimensionPixelSize(resId);
    }

    /** The view's text, never null. */
    public static String getText(TextView view) {
        // A null view or null text both give "".
        CharSequence text = view == null ? null : view.getText();
        return text == null ? "" : text.toString();
    }

    /** The names of the first max tags, e.g. "RPG | Card"; "" when there are none. */
    public static String formatTags(TagVo[] tags, int max) {
        StringBuilder sb = new StringBuilder();
        // The loop stops at whichever limit comes first: null tags, the array end or max. Three
        // tags with max 5 give all three joined; max 0 gives "".
        for (int i = 0; tags != null && i < tags.length && i < max; i++) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(tags[i].getName());
        }
        return sb.toString();
    }

    public static void setDrawableStart(TextView view, int resId) {
        // Uses the relative start slot, which is the right side in RTL layouts. The zeros clear
        // any drawable in the other three slots.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setDrawableEnd(TextView view, int resId) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The content URI must use the authority in AppConstants.fileProviderAuthority, which the
        // FileProvider entry for the app has to declare, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, AppConstants.fileProviderAuthority, apk),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK lets a non-Activity
        // context start the installer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String packageName) {
        // A null package name, or a package that is not installed or has no launcher activity,
        // yields no intent and nothing is started.
        Intent intent = packageName == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) AppContext.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is only the clip's description; the copied content is the given string.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The process name of pid; the package name when it cannot be found. */
    public static String getProcessName(int pid) {
        Context context = AppContext.app;
        if (context == null) {
            return AppConstants.packageName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and that case falls through to the package name.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static String getChannel() {
        return AppContext.getChannel();
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType() {
        // Any connected network that is not Wi-Fi, such as Ethernet, is reported as "mobile".
        ConnectivityManager cm = (ConnectivityManager) AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** Debuggable build; must not log through AppLogger, whose static init calls this. */
    public static boolean isDebug() {
        // Returns false until AppContext.app is set.
        return AppContext.app != null
                && (AppContext.app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True: only URLs on the app's own host get the common params, token and signature. */
    public static boolean isHostCheckEnabled() {
        return true;
    }

    /** A copy without blank keys or null values; never null. */
    public static Map<String, Object> normalizeParams(Map<?, ?> params) {
        // The LinkedHashMap keeps the input's iteration order. Keys are turned into strings, so {"
        // ": 1, "a": null, "b": 2} gives {"b": 2}. Two keys with the same string form keep the
        // first position and the later value.
        Map<String, Object> result = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                if (e.getKey() != null && !e.getKey().toString().trim().isEmpty() && e.getValue() != null) {
                    result.put(e.getKey().toString(), e.getValue());
                }
            }
        }
        return result;
    }

    public static boolean hasChild(ViewGroup parent, View view) {
        // Only the view itself or a direct child counts; a grandchild returns false.
        return view == parent || view.getParent() == parent;
    }

    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Spans the full glyph extent; top is negative, so top -20 and bottom 5 give 25.
        return fm.bottom - fm.top;
    }

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }
}
