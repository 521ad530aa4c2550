/*
 * Picks one Logger at class load: in debug builds AndroidLogger writes to logcat, otherwise
 * ConsoleLogger is used. Messages go through String.format only when arguments are given, so a
 * lone '%' without arguments is logged unchanged.
 */
package app.download;

import app.common.util.AppHelper;

import android.util.Log;

import app.log.ConsoleLogger;
import app.log.Logger;

public final class AppLogger {

    public static final Logger logger = AppHelper.isDebug() ? new AndroidLogger() : new ConsoleLogger();

    static class AndroidLogger implements Logger {


        @Override
        public void info(String tag, String msg, Object... arguments) {
            if (arguments != null && arguments.length != 0) msg = String.format(msg, arguments);
            Log.i(tag, msg);
        }

        @Override
        public void debug(String tag, String msg, Object... arguments) {
            if (arguments != null && arguments.length != 0) msg = String.format(msg, arguments);
            Log.d(tag, msg);
        }

        @Override
        public void error(String tag, String msg, Object... arguments) {
            if (arguments != null && arguments.length != 0) msg = String.format(msg, arguments);
            Log.e(tag, msg);
        }
    }
}
