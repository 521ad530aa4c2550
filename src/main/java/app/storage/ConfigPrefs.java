/*
 * Opens the private SharedPreferences file named from the package name plus a _config suffix and
 * reads the auto-delete and auto-install flags from it. Each getInstance call builds a new wrapper
 * on the application context, and both flags read true when they are unset.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.AppConstants;
import app.cache.AppContext;

public class ConfigPrefs {

    public static final String configName =
            String.format("%s_config", AppConstants.packageName);

    public SharedPreferences prefs;

    public static ConfigPrefs getInstance() {
        return new ConfigPrefs(AppContext.app);
    }

    public ConfigPrefs(Context context) {
        this.prefs = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
    }

    public Boolean isAutoDelete() {
        return prefs.getBoolean("auto_del_apk", true);
    }

    public Boolean isAutoInstall() {
        return prefs.getBoolean("auto_install", true);
    }

}
