/*
 * Plays the device's part around the app under Robolectric. pointAtServer writes the ApiServer's
 * URL into both host preferences so later requests reach it. runStartedServices drains the
 * application's queue of started services and runs each one. waitFor advances the main looper in
 * 20 ms steps while polling a condition. screenshot lays out and renders an activity's window to a
 * PNG. Tests usually call pointAtServer before building activities, and waitFor after any action
 * that posts work.
 */
package com.veltatix.hm.gamecore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.cache.AppContext;
import app.storage.ConfigPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.server.ApiServer;

/** The host's part: what Android and the device would do around the app under Robolectric. */
public final class AppHost {

    /** Starts the stand-in API server and points the app's host settings at it. */
    public static ApiServer pointAtServer() {
        ApiServer server = ApiServer.get();
        // commit is used rather than apply, so both values are stored before the caller builds any
        // request; host and account_host get the same URL.
        ConfigPrefs.getInstance().prefs.edit()
                .putString("host", server.url()).putString("account_host", server.url()).commit();
        return server;
    }

    /** Runs the services the app asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent intent;
        // Each getNextStartedService call removes one intent from the shadow's queue, so the loop
        // ends once every pending start is consumed, including starts queued by services run
        // earlier in the same loop.
        while ((intent = shadowOf(AppContext.app).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // The service is created and then started with flags 0 and start id 1, as for a first
            // start.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Lets the main looper (and its clock) run until the condition holds; false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // The looper is idled before the check, so the condition is checked at least once even
            // with millis 0; the looper clock moves 20 ms per round, independent of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives background threads, such as network calls, time to post
                // their results to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as if the timeout had passed.
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Draws the activity's window into target/&lt;name&gt;.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window is forced to exactly 480x800 pixels so the layout matches the bitmap created
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws.
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
