/*
 * Receives every activity lifecycle callback from the Application and writes one info line per
 * event through AppLogger. It keeps no state and changes nothing, so it can be registered or
 * removed without affecting any activity.
 */
package app.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.download.AppLogger;

/**
 * Logs every activity lifecycle callback. ActivityStack is kept by ContainerActivity, not here.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static void log(String event, Activity activity) {
        // Uses the tag "ActivityLifecycle" and a message of event and simple class name, for
        // example "paused: MainActivity"; a callback for an anonymous activity class gets an empty
        // name.
        AppLogger.logger.info("ActivityLifecycle", event + ": " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log("created", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log("started", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log("resumed", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log("paused", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log("stopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log("saveInstanceState", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log("destroyed", activity);
    }
}
