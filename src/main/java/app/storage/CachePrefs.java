/*
 * Opens the private SharedPreferences file named from the app's package name plus a _cache suffix;
 * each getInstance call builds a new wrapper on the application context.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.AppConstants;
import app.cache.AppContext;

public class CachePrefs {

    public static final String cacheName =
            String.format("%s_cache", AppConstants.packageName);

    public SharedPreferences prefs;

    public static CachePrefs getInstance() {
        return new CachePrefs(AppContext.app);
    }

    public CachePrefs(Context context) {
        this.prefs = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
    }

}
