/*
 * Keeps one lazily created, process-wide stack of open activities; ContainerActivity pushes itself
 * in onCreate and removes itself in onDestroy, and download dialogs peek its top.
 */
package app.cache;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static ActivityStack instance;

    public final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

}
