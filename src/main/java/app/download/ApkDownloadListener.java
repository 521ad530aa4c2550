/*
 * Receives the download library's callbacks for one ApkDownloadTask and mirrors them into that
 * task's shared progress holder and database record. A start or resume sets the byte counter and
 * makes sure a record exists, each fetched chunk adds to the counter and posts a DownloadEvent,
 * and taskEnd sets the final status, may install the apk and saves the record. Status values
 * written to progress are 1 downloading, 2 stopped or failed, and 3 downloaded.
 */
package app.download;

import app.common.util.AppHelper;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.cache.AppContext;
import app.model.DownloadEvent;
import app.storage.ConfigPrefs;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.data.db.TGameDownload;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ApkDownloadListener implements DownloadListener {
    public final ApkDownloadTask downloadTask;

    /**
     * Running total across all blocks; atomic because block callbacks may arrive from several
     * download threads.
     */
    public final AtomicLong downloadedBytes;
    /**
     * Set by taskEnd and cleared on each start or resume, so progress callbacks that arrive after
     * the end are ignored.
     */
    public volatile boolean ended;

    @Override
    public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {
        AppLogger.logger.info("ApkDownloader", "downloadFromBeginning:" + info);
        downloadedBytes.set(0);
        saveRecord(info);
        ended = false;

    }


    @Override
    public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
        AppLogger.logger.info("ApkDownloader", "fetchStart:" + contentLength);
    }

    @Override
    public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        if (ended) {
            return;
        }
        long downloaded = downloadedBytes.addAndGet(increaseBytes);
        downloadTask.record.setDownloadSize(downloaded);
        // 1: downloading
        downloadTask.progress.status = 1;
        // Percent is downloaded bytes over apk size, computed in double: 12,500,000 of 50,000,000
        // bytes gives 25.
        downloadTask.progress.percent = (int) (((double) downloaded) * 100 / ((double) downloadTask.record.getApkSize()));
        AppLogger.logger.info("ApkDownloader", "fetchProgress , increaseBytes ： " + increaseBytes + "，totalDownloadBytes：" + downloaded + "， getApkSize：" + downloadTask.record.getApkSize());
        // An event is posted for every chunk; the minimum callback interval set in
        // ApkDownloadTask.buildTask limits how often this runs.
        AppHelper.postEvent(new DownloadEvent(downloadTask.progress, downloadTask.gameId));
    }

    @Override
    public void taskStart(DownloadTask task) {

    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectTrialStart(DownloadTask task, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void connectTrialEnd(DownloadTask task, int blockIndex, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
        AppLogger.logger.info("ApkDownloader", "downloadFromBreakpoint:" + info);
        // Resuming starts the counter at the bytes already on disk, so the percent continues
        // instead of restarting at 0.
        downloadedBytes.set(info.getTotalOffset());
        saveRecord(info);
        ended = false;

    }

    @Override
    public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
        AppLogger.logger.info("ApkDownloader", "fetchEnd:" + contentLength);
    }

    /**
     * Finds the record for gameId or, when none exists, inserts a new one built from game, the
     * file name and the current user, so game and a logged-in user must be present for a first
     * download. The apk size is then refreshed from the library's total length; that change
     * reaches the database only when taskEnd updates the record.
     */
    public final void saveRecord(BreakpointInfo info) {

        if (downloadTask.record == null) {
            downloadTask.record = downloadTask.findRecord(downloadTask.gameId);
        }
        if (downloadTask.record == null) {
            downloadTask.record = new TGameDownload();
            downloadTask.record.setGameId(downloadTask.game.getGameId());
            downloadTask.record.setGameIcon(downloadTask.game.getIcon());
            downloadTask.record.setGameName(downloadTask.game.getName());
            downloadTask.record.setFileName(downloadTask.fileName);
            downloadTask.record.setApkUrl(downloadTask.game.getApkUrl());
            downloadTask.record.setDownloadSize(0L);
            downloadTask.record.setApkSize(info.getTotalLength());
            downloadTask.record.setUserId(AppHelper.getCurrentUser().getUserId());
            Date createTime = new Date();
            downloadTask.record.setCreateTime(createTime);
            downloadTask.record.setUpdateTime(createTime);
            downloadTask.downloadDao.insert(downloadTask.record);
        }
        downloadTask.record.setApkSize(info.getTotalLength());
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        AppLogger.logger.info("ApkDownloader", "taskEnd:" + cause.toString());
        ended = true;
        // COMPLETED is a finished download, every other cause is a failure
        switch (cause) {
            case COMPLETED:
                File apkFile = new File(AppContext.getDownloadDir(), downloadTask.fileName);
                PackageManager pm = AppContext.app.getPackageManager();
                // Parsing the archive recovers its package name, which initState later uses to
                // detect the installed app; the result is null when the file cannot be parsed.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
                // Sizes come from the file itself so the stored record reads as fully downloaded.
                downloadTask.record.setDownloadSize(apkFile.length());
                downloadTask.record.setApkSize(apkFile.length());
                downloadTask.record.setStatus(3);
                if (packageInfo != null) {
                    downloadTask.record.setApkPackageName(packageInfo.packageName);
                }
                // status is set after update so the value 3 stands whatever update derives.
                downloadTask.progress.update(downloadTask.record);
                // 3: downloaded, not installed
                downloadTask.progress.status = 3;
                // Installs right away unless the "auto_install" preference was set to false; it
                // defaults to true.
                Boolean autoInstall = ConfigPrefs.getInstance().prefs.getBoolean("auto_install", true);
                if (autoInstall) {
                    AppHelper.installApk(AppContext.app, apkFile);
                }
                break;
            case ERROR:
                this.downloadTask.progress.status = 2;
                ToastUtil.showToast(AppContext.app, AppHelper.getString(R.string.download_error));
                break;
            // Cancel and busy causes mark the task stopped without a toast, unlike ERROR and
            // PRE_ALLOCATE_FAILED.
            case CANCELED:
            case FILE_BUSY:
            case SAME_TASK_BUSY:
                this.downloadTask.progress.status = 2;
                break;
            case PRE_ALLOCATE_FAILED:
                this.downloadTask.progress.status = 2;
                ToastUtil.showToast(AppContext.app, AppHelper.getString(R.string.download_error));
                break;
        }
        AppHelper.postEvent(new DownloadEvent(this.downloadTask.progress, this.downloadTask.gameId));
        // The record is saved after every ending, which also persists the apk size refreshed in
        // saveRecord.
        if (this.downloadTask.record != null) {
            downloadTask.record.setUpdateTime(new Date());
            this.downloadTask.downloadDao.update(downloadTask.record);
        }
    }


    public ApkDownloadListener(ApkDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        this.downloadedBytes = new AtomicLong();
    }
}
