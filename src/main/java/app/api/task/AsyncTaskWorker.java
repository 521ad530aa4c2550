/*
 * Runs on a pool thread for an AsyncTask2: it marks the task as invoked, lowers the thread
 * priority, runs doInBackground with the params held by the WorkerCallable base and posts the
 * result.
 */
package app.api.task;

import android.os.Process;

import androidx.annotation.NonNull;

/**
 * Worker用于执行实际的业务代码任务,也用于保留任务执行的参数。
 */
public class AsyncTaskWorker<Arg0, Result> extends AsyncTask2.WorkerCallable<Arg0, Result> {

    public final AsyncTask2<Arg0, Result> task;

    public AsyncTaskWorker(@NonNull AsyncTask2<Arg0, Result> task) {
        super(null);
        this.task = task;
    }

    @Override
    public Result call() {
        AsyncTask2.getStatus(task).set(true);
        Result result;
        //设置后台线程的优先级
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // noinspection unchecked
        result = task.doInBackground(params);
        // If doInBackground throws, this line is skipped and the exception propagates to the
        // wrapping future.
        AsyncTask2.postResult(task, result);
        return result;
    }
}
