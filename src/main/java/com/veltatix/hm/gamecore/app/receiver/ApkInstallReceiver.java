/*
 * Deletes the downloaded APK of a package once the system reports that package as added or
 * replaced, unless the user turned off the auto_del_apk preference. The download record is found
 * by package name through greenDAO, and the file is resolved under AppContext's download
 * directory. The record itself is left unchanged.
 */
package com.veltatix.hm.gamecore.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cache.AppContext;
import app.download.AppLogger;
import app.api.client.HttpUtils;
import app.storage.ConfigPrefs;
import app.util.StringUtils;

import com.veltatix.hm.gamecore.data.db.TGameDownload;
import com.veltatix.hm.gamecore.data.db.TGameDownloadDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;

public class ApkInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            // The data URI has the form package:<name>, so its scheme-specific part is the bare
            // package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            AppLogger.logger.info("ApkInstallReceiver", StringUtils.concat(
                "install or replace new apk:",
                packageName));
            // 先检查用户的apk清除设置
            ConfigPrefs configPrefs = ConfigPrefs.getInstance();
            // Deletion is on by default when the preference was never written.
            boolean autoDelApk = configPrefs.prefs.getBoolean("auto_del_apk", true);

            if (autoDelApk) {
                // 查找已下载列表中，该包名的文件
                // 如果文件存在，则删除文件
                QueryBuilder<TGameDownload> builder = AppContext.daoSession.getTGameDownloadDao().queryBuilder();
                builder.where(TGameDownloadDao.Properties.ApkPackageName.eq(packageName));

                // unique() gives null when no record matches and throws when several rows share
                // the package name.
                TGameDownload download = builder.unique();
                if (download != null) {
                    HttpUtils.deleteIfExists(new File(AppContext.getDownloadDir(), download.getFileName()));
                }
            }
        }
    }
}
