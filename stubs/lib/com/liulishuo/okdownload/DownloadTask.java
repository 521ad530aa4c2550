// Stand-in for OkDownload's DownloadTask (not served here): a small working replacement, only the members this app calls.
package com.liulishuo.okdownload;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads url into parentFile/filename on its own thread with OkHttp, resuming a partial file by Range. */
public class DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, DownloadTask> RUNNING = new HashMap<>(); // file path -> task writing it
    private static final AtomicInteger IDS = new AtomicInteger();

    private final int id = IDS.incrementAndGet();
    private final String url;
    private final File parentFile;
    private final String filename;
    private final int minIntervalMillis;
    private final boolean passIfAlreadyCompleted;
    private volatile boolean canceled;
    private volatile Call call;
    private volatile BreakpointInfo info;

    DownloadTask(Builder b) {
        url = b.url;
        parentFile = b.parentFile;
        filename = b.filename;
        minIntervalMillis = b.minIntervalMillis;
        passIfAlreadyCompleted = b.passIfAlreadyCompleted;
    }

    public int getId() {
        return id;
    }

    public File getParentFile() {
        return parentFile;
    }

    public File getFile() {
        return new File(parentFile, filename);
    }

    public void enqueue(DownloadListener listener) {
        String path = getFile().getPath();
        EndCause busy = null;
        synchronized (RUNNING) {
            DownloadTask other = RUNNING.get(path);
            if (other != null) {
                busy = other == this || other.url.equals(url) ? EndCause.SAME_TASK_BUSY : EndCause.FILE_BUSY;
            } else {
                RUNNING.put(path, this);
            }
        }
        if (busy != null) {
            EndCause cause = busy;
            post(() -> listener.taskEnd(this, cause, null));
            return;
        }
        canceled = false;
        // Each task gets its own new thread with no limit, while OkDownload runs tasks through its
        // dispatcher, which caps how many run at once.
        new Thread(() -> run(listener, path), "okdownload-" + id).start();
    }

    /** Stops the running download of this url into this file, whichever task object started it; its listener then gets taskEnd(CANCELED). */
    public void cancel() {
        DownloadTask running;
        synchronized (RUNNING) {
            running = RUNNING.get(getFile().getPath());
        }
        if (running != null && running.url.equals(url)) {
            running.canceled = true;
            Call c = running.call;
            if (c != null) {
                c.cancel();
            }
        }
    }

    private void run(DownloadListener l, String path) {
        EndCause end = EndCause.COMPLETED;
        Exception error = null;
        post(() -> l.taskStart(this));
        try {
            File file = getFile();
            BreakpointInfo old = info;
            // Only this object's earlier run counts here, while OkDownload looks the url and file
            // up in its breakpoint store, so a new task for an already finished file can pass too.
            if (passIfAlreadyCompleted && old != null && old.getTotalLength() > 0 && file.length() == old.getTotalLength()) {
                return;
            }
            parentFile.mkdirs();
            long existing = file.length();
            ResumeFailedCause cause = existing == 0 ? ResumeFailedCause.FILE_NOT_EXIST : ResumeFailedCause.RESPONSE_RESET_RANGE_NOT_FROM_0;
            Response response = open(existing);
            if (response.code() == 416) { // the partial file does not fit the server's file: start over
                response.close();
                existing = 0;
                cause = ResumeFailedCause.CONTENT_LENGTH_CHANGED;
                response = open(0);
            }
            Map<String, List<String>> reqHeaders = response.request().headers().toMultimap();
            Map<String, List<String>> resHeaders = response.headers().toMultimap();
            int code = response.code();
            // No separate trial connection is made; the headers of the real request stand in for
            // it, while OkDownload probes the server first.
            post(() -> l.connectTrialStart(this, reqHeaders));
            post(() -> l.connectTrialEnd(this, code, resHeaders));
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                String range = response.header("Content-Range");
                boolean resume = code == 206 && existing > 0 && range != null && range.startsWith("bytes " + existing + "-");
                if (code == 206 && !resume) {
                    throw new IOException("Unexpected Content-Range " + range);
                }
                long length = body.contentLength();
                long start = resume ? existing : 0;
                BreakpointInfo bi = new BreakpointInfo(start, length < 0 ? -1 : start + length);
                info = bi;
                ResumeFailedCause why = cause;
                if (resume) {
                    post(() -> l.downloadFromBreakpoint(this, bi));
                } else {
                    post(() -> l.downloadFromBeginning(this, bi, why));
                }
                // There is always a single connection, block 0, while OkDownload may split a file
                // into several blocks fetched in parallel.
                post(() -> l.connectStart(this, 0, reqHeaders));
                post(() -> l.connectEnd(this, 0, code, resHeaders));
                post(() -> l.fetchStart(this, 0, length));
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, resume)) {
                    byte[] buf = new byte[8192];
                    long pending = 0;
                    long last = System.nanoTime();
                    for (int n; !canceled && (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        pending += n;
                        if (System.nanoTime() - last >= minIntervalMillis * 1_000_000L) {
                            progress(l, bi, pending);
                            pending = 0;
                            last = System.nanoTime();
                        }
                    }
                    progress(l, bi, pending);
                }
                if (canceled) {
                    end = EndCause.CANCELED;
                } else {
                    post(() -> l.fetchEnd(this, 0, length));
                }
            }
        } catch (Exception e) {
            end = canceled ? EndCause.CANCELED : EndCause.ERROR;
            error = canceled ? null : e;
        } finally {
            call = null;
            synchronized (RUNNING) {
                RUNNING.remove(path);
            }
            EndCause cause = end;
            Exception realCause = error;
            post(() -> l.taskEnd(this, cause, realCause));
        }
    }

    private Response open(long from) throws IOException {
        Request.Builder rb = new Request.Builder().url(url);
        if (from > 0) {
            rb.header("Range", "bytes=" + from + "-");
        }
        Call c = CLIENT.newCall(rb.build());
        call = c;
        if (canceled) {
            c.cancel();
        }
        return c.execute();
    }

    private void progress(DownloadListener l, BreakpointInfo bi, long bytes) {
        if (bytes > 0) {
            post(() -> {
                bi.addOffset(bytes);
                l.fetchProgress(this, 0, bytes);
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        final String url;
        final File parentFile;
        String filename;
        int minIntervalMillis = 3000;
        boolean passIfAlreadyCompleted = true;

        public Builder(String url, Uri parentDirUri) {
            this.url = url;
            // Only the URI's path is used, while OkDownload also writes to a content URI through
            // the content resolver.
            this.parentFile = new File(parentDirUri.getPath());
        }

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setMinIntervalMillisCallbackProcess(int millis) {
            this.minIntervalMillis = millis;
            return this;
        }

        public Builder setPassIfAlreadyCompleted(boolean pass) {
            this.passIfAlreadyCompleted = pass;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
