/*
 * Names each pool thread "AsyncTask #" followed by a counter that starts at 1. The AtomicInteger
 * keeps the numbers unique when several threads request new threads at the same time.
 */
package app.api.task;

import app.util.StringUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 */
public final class TaskThreadFactory implements ThreadFactory {

    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public TaskThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringUtils.newBuilder("AsyncTask #").append(
                threadNumber.getAndIncrement()).toString());
    }
}
