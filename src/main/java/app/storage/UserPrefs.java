/*
 * Keeps the logged-in user in the private SharedPreferences file named from the package name plus
 * a _user_info suffix; each getInstance call builds a new wrapper on the application context.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.AppConstants;
import app.cache.AppContext;

import com.alibaba.fastjson.JSON;
import com.veltatix.hm.gamecore.data.vo.UserVo;

public class UserPrefs {

    public static final String userInfoName =
            String.format("%s_user_info", AppConstants.packageName);

    public SharedPreferences prefs;

    public static UserPrefs getInstance() {
        return new UserPrefs(AppContext.app);
    }

    public UserPrefs(Context context) {
        this.prefs = context.getSharedPreferences(userInfoName, Context.MODE_PRIVATE);
    }

    public void saveUser(UserVo user) {
        String userJson = JSON.toJSONString(user);
        // The user is stored as fastjson JSON under the login_user key, replacing any earlier
        // value; apply writes to disk in the background.
        prefs.edit().putString("login_user", userJson).apply();
    }

}
