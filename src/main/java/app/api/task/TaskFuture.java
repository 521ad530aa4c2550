/*
 * FutureTask that wraps an AsyncTask2's worker callable. done() runs once the callable returns,
 * throws or is cancelled, and forwards the outcome to the task.
 */
package app.api.task;

import android.util.Log;

import androidx.annotation.NonNull;

import app.download.AppLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Future是调度任务的包装类。是实际的线程调度任务。
 *
 */
public class TaskFuture<Arg0, Result> extends FutureTask<Result> {

    public final AsyncTask2<Arg0, Result> task;

    public TaskFuture(@NonNull AsyncTask2<Arg0, Result> task, @NonNull Callable<Result> callable) {
        super(callable);
        this.task = task;
    }

    @Override
    public void done() {
        try {
            // get() does not block here, because done() runs only after the computation has
            // completed.
            AsyncTask2.finish(task, get());
        } catch (InterruptedException e) {
            // An interrupt is only logged, and the task is not finished in this case.
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            AppLogger.logger.error("An error occured while executing doInBackground()",e.getMessage());
            // The worker posts nothing when doInBackground throws, so the caller gets a null result.
            AsyncTask2.postResult(task, null);
        } catch (CancellationException e) {
            // A cancelled task is finished with a null result.
            AsyncTask2.finish(task, null);
        }
    }
}
