/*
 * Holds the app version and package fields; fileProviderAuthority is fixed once at class load as
 * packageName plus ".fileProvider".
 */
package app.cache;

public final class AppConstants {
    public static String versionName = "1.0";
    public static int versionCode = 1;
    public static String packageName = "com.veltatix.hm.gamecore";
    public static final String fileProviderAuthority = packageName + ".fileProvider";
}
