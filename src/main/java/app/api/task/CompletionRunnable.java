/*
 * Runs a command and then calls finisher.finish() on the same thread. If the command throws,
 * finish is not called.
 */
package app.api.task;

import androidx.annotation.NonNull;

/**
 * 执行command后通知finisher
 */
public class CompletionRunnable implements Runnable {

    @NonNull
    public final AsyncTask2.Finisher finisher;
    @NonNull
    public final Runnable command;

    public CompletionRunnable(@NonNull AsyncTask2.Finisher finisher,
                       @NonNull Runnable command) {
        this.finisher = finisher;
        this.command = command;
    }

    public void run() {
        command.run();
        finisher.finish();
    }
}
