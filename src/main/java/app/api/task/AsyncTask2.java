/*
 * Runs background tasks strictly one at a time. execute calls onPreExecute on the calling thread,
 * stores the params in the worker and queues the task's future in a process-wide queue. A static
 * chain, guarded by the class lock, hands at most one future at a time to the single-thread pool,
 * and scheduleNext starts the next one. Results come back through postResult, which chooses
 * onPostExecute or onCancelled on the main thread when the post runs.
 */
package app.api.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's own AsyncTask: tasks run one after another on a background thread; onPreExecute,
 * onPostExecute and onCancelled run on the main thread.
 */
public abstract class AsyncTask2<Params, Result> {

    /**
     * The pool has a core size of 0, at most one thread and an unbounded queue. A thread is
     * created on demand and exits after 30 s idle, so two tasks never run at the same time.
     */
    private static final Executor THREAD_POOL = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new TaskThreadFactory());
    private static final CircularDeque<Runnable> TASKS = new CircularDeque<>(16);
    /**
     * The task now handed to the pool, or null when the chain is idle. It is read and written only
     * inside the synchronized enqueue and scheduleNext.
     */
    private static Runnable active;

    private final AtomicBoolean invoked = new AtomicBoolean();
    /**
     * Volatile because cancel may be called from any thread while postResult reads the flag on the
     * main thread.
     */
    private volatile boolean cancelled;
    private final AsyncTaskWorker<Params, Result> worker;
    private final TaskFuture<Params, Result> future;

    public AsyncTask2() {
        worker = new AsyncTaskWorker<>(this);
        future = new TaskFuture<>(this, worker);
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        onPreExecute();
        // The params are set before enqueue, so they are in place before the future can start on
        // the pool thread.
        worker.params = params;
        enqueue(future);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future.cancel(mayInterruptIfRunning);
    }

    /** True once doInBackground has been entered. */
    static AtomicBoolean getStatus(AsyncTask2 task) {
        return task.invoked;
    }

    static <P, R> void postResult(final AsyncTask2<P, R> task, final R result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The flag is checked when the posted block runs, not when it was posted. A cancel
            // that lands in between still gets onCancelled instead of onPostExecute.
            if (task.cancelled) {
                task.onCancelled();
            } else {
                task.onPostExecute(result);
            }
        });
    }

    /** Posts the result of a task that never ran (cancelled before its turn). */
    static <P, R> void finish(AsyncTask2<P, R> task, R result) {
        // A task whose flag is still false never entered doInBackground, so nothing else posts its
        // result; this call is its only callback.
        if (!getStatus(task).get()) {
            postResult(task, result);
        }
    }

    private static synchronized void enqueue(Runnable r) {
        // Each future is wrapped together with scheduleNext, which is what moves the chain on to
        // the next queued task.
        TASKS.addLast(new CompletionRunnable(AsyncTask2::scheduleNext, r));
        // A non-null active means a task is in flight, so this one waits in TASKS for its turn.
        if (active == null) {
            scheduleNext();
        }
    }

    private static synchronized void scheduleNext() {
        // An empty queue sets active back to null, so the next enqueue starts its task at once.
        if ((active = TASKS.pollFirst()) != null) {
            THREAD_POOL.execute(active);
        }
    }

    abstract static class WorkerCallable<P, R> implements Callable<R> {
        P[] params;

        WorkerCallable(P[] params) {
            this.params = params;
        }
    }

    public interface Finisher {
        void finish();
    }
}
