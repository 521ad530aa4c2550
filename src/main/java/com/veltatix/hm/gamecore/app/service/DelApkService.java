/*
 * Started once at application startup, this worker-thread service reconciles download records with
 * installed packages. Records with status 3 whose package PackageManager can find are set to
 * status 4 and lose their APK file. Records for packages that are not installed keep status 3 and
 * their file.
 */
package com.veltatix.hm.gamecore.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.cache.AppContext;
import app.download.AppLogger;
import app.api.client.HttpUtils;

import com.veltatix.hm.gamecore.data.db.TGameDownload;
import com.veltatix.hm.gamecore.data.db.TGameDownloadDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

public class DelApkService extends IntentService {
    public DelApkService() {
        super("DelApkService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // 状态为3的下载记录中，应用已安装的：状态改为4并删除安装包文件
        TGameDownloadDao tGameDownloadDao = AppContext.daoSession.getTGameDownloadDao();
        QueryBuilder<TGameDownload> builder = tGameDownloadDao.queryBuilder();
        builder.where(TGameDownloadDao.Properties.Status.eq(3));
        List<TGameDownload> list = builder.list();
        // With no status-3 records, both the loop and the success log are skipped.
        if (list != null && !list.isEmpty()) {
            for (TGameDownload download : list) {
                String pkgName = download.getApkPackageName();

                PackageManager pm = this.getPackageManager();

                boolean installed = false;

                try {
                    // Throws NameNotFoundException when the package is not installed. That leaves
                    // installed false and the record untouched.
                    pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (installed) {
                    download.setStatus(4);
                    // The record is saved with status 4 before the file deletion is attempted.
                    tGameDownloadDao.update(download);
                    File file = new File(AppContext.getDownloadDir(), download.getFileName());
                    HttpUtils.deleteIfExists(file);
                }
            }

            // Logged whenever at least one status-3 record was found, even if none of their
            // packages was installed.
            AppLogger.logger.info("DelApkService", "clear apk files success");
        }
    }
}
