/*
 * Boots the app as a device launch would and saves a picture of the first screen. It points the
 * app at the ApiServer and runs the services queued at startup. It then builds the launcher
 * activity from the package's launch intent, lets the looper run for three seconds, and writes
 * target/first-screen.png.
 */
package com.veltatix.hm.gamecore;

import android.app.Activity;
import android.content.Intent;

import app.cache.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test; run it with `mvn -q test -Dtest=AppStart`): the stand-in API server, the
 * app booted under Robolectric as Android does (OurApplication, then the launcher activity from the
 * launcher intent), and a PNG of the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("stand-in API server at " + AppHost.pointAtServer().url());
        AppHost.runStartedServices();
        Intent launch = AppContext.app.getPackageManager().getLaunchIntentForPackage(AppContext.app.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // The condition never holds, so this always runs the full 3000 ms, giving pending loads
        // time to finish before the screenshot.
        AppHost.waitFor(() -> false, 3000);
        System.out.println("first screen: " + AppHost.screenshot(activity, "first-screen"));
    }
}
