package app.download;

import a.a.a.C;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.cache.AppContext;
import app.model.DownloadEvent;
import app.storage.ConfigPrefs;

import c.g.a.a_2;
import c.g.a.b_2;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.data.db.TGameDownload;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ApkDownloadListener implements a_2 {
    public final ApkDownloadTask downloadTask;

    public final AtomicLong downloadedBytes;
    public volatile boolean ended;

    @Override
    public void a(b_2 task, c.g.a.a.a.b_2 info, c.g.a.a.b.b_2 cause) {
        AppLogger.logger.info("ApkDownloader", "downloadFromBeginning:" + info);
        downloadedBytes.set(0);
        saveRecord(info);
        ended = false;

    }


    @Override
    public void b(b_2 task, int blockIndex, long contentLength) {
        AppLogger.logger.info("ApkDownloader", "fetchStart:" + contentLength);
    }

    @Override
    public void c(b_2 task, int blockIndex, long increaseBytes) {
        if (ended) {
            return;
        }
        long downloaded = downloadedBytes.getAndAdd(increaseBytes);
        downloadTask.record.setDownloadSize(downloaded);
        // 1: downloading
        downloadTask.progress.downloadId = 1;
        downloadTask.progress.state = (int) (((double) downloaded) * 100 / ((double) downloadTask.record.getApkSize()));
        AppLogger.logger.info("ApkDownloader", "fetchProgress , increaseBytes ： " + increaseBytes + "，totalDownloadBytes：" + downloaded + "， getApkSize：" + downloadTask.record.getApkSize());
        C.b(new DownloadEvent(downloadTask.progress, downloadTask.gameId));
    }

    @Override
    public void a(b_2 task) {

    }

    @Override
    public void a(b_2 task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void a(b_2 task, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void a(b_2 task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void b(b_2 task, int blockIndex, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void a(b_2 task, c.g.a.a.a.b_2 info) {
        AppLogger.logger.info("ApkDownloader", "downloadFromBreakpoint:" + info);
        downloadedBytes.set(info.e());
        saveRecord(info);
        ended = false;

    }

    @Override
    public void a(b_2 task, int blockIndex, long contentLength) {
        AppLogger.logger.info("ApkDownloader", "fetchEnd:" + contentLength);
    }

    public final void saveRecord(c.g.a.a.a.b_2 info) {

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
            downloadTask.record.setUserId(C.d().getUserId());
            Date createTime = new Date();
            downloadTask.record.setCreateTime(createTime);
            downloadTask.record.setUpdateTime(createTime);
            downloadTask.downloadDao.insert(downloadTask.record);
        }
        downloadTask.record.setApkSize(info.d());
    }

    @Override
    public void a(b_2 task, c.g.a.a.b.a_2 cause, Exception realCause) {
        AppLogger.logger.info("ApkDownloader", "taskEnd:" + cause.toString());
        ended = true;
        // end cause ordinal 0 is a completed download, 1 to 5 are failures
        switch (cause.ordinal()) {
            case 0:
                File apkFile = new File(AppContext.getDownloadDir(), downloadTask.fileName);
                PackageManager pm = AppContext.app.getPackageManager();
                PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
                downloadTask.record.setDownloadSize(apkFile.length());
                downloadTask.record.setApkSize(apkFile.length());
                downloadTask.record.setStatus(3);
                if (packageInfo != null) {
                    downloadTask.record.setApkPackageName(packageInfo.packageName);
                }
                downloadTask.progress.update(downloadTask.record);
                // 3: downloaded, not installed
                downloadTask.progress.downloadId = 3;
                Boolean autoInstall = ConfigPrefs.getInstance().prefs.getBoolean("auto_install", true);
                if (autoInstall) {
                    C.a(AppContext.app, apkFile);
                }
                break;
            case 1:
                this.downloadTask.progress.downloadId = 2;
                ToastUtil.showToast(AppContext.app, C.f(R.string.download_error));
                break;
            case 2:
            case 3:
            case 4:
                this.downloadTask.progress.downloadId = 2;
                break;
            case 5:
                this.downloadTask.progress.downloadId = 2;
                ToastUtil.showToast(AppContext.app, C.f(R.string.download_error));
                break;
        }
        C.b(new DownloadEvent(this.downloadTask.progress, this.downloadTask.gameId));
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
