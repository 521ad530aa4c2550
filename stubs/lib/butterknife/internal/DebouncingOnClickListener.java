// Stand-in for ButterKnife's internal.DebouncingOnClickListener (not served here): a small working replacement, only the members this app calls.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Drops a click that arrives before the main thread has finished handling the previous one. */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;
    private static Handler handler;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        // A main queue that was reset (a new test) dropped the pending re-enable: clicks are allowed again.
        if (!enabled && (handler.getLooper() != Looper.getMainLooper() || !handler.hasCallbacks(ENABLE_AGAIN))) {
            // ButterKnife's own listener has no such reset: once its posted re-enable is lost,
            // clicks stay dropped.
            enabled = true;
        }
        if (enabled) {
            enabled = false;
            handler = new Handler(Looper.getMainLooper());
            handler.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
