// Stand-in for AndroidX MultiDex (not served here): a small working replacement, only the members this app calls.
package androidx.multidex;

import android.content.Context;

/** One dex file on a JVM host: nothing to install. */
public final class MultiDex {
    private MultiDex() { }
    public static void install(Context context) { }
}
