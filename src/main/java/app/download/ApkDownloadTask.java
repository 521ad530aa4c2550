/*
 * Represents one game apk download and its persisted state: it is built from a stored record or
 * from a game, derives the file name from the apk URL, and computes the initial progress from the
 * record and the installed packages. requestDownload checks login and network type, then
 * startDownload enqueues a lazily built library task with the paired ApkDownloadListener, which
 * updates progress and record as bytes arrive.
 */
package app.download;

import app.common.util.AppHelper;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.cache.ActivityStack;
import app.cache.AppContext;
import app.dialog.ConfirmDialog;
import app.dialog.DialogButtonListener;
import app.dialog.OptionalDialogListener;
import app.log.Md5Util;
import app.progress.GameDownloadHolder;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.data.db.TGameDownload;
import com.veltatix.hm.gamecore.data.db.TGameDownloadDao;
import com.veltatix.hm.gamecore.data.vo.GameVo;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;

public class ApkDownloadTask {

    /**
     * The listener reads and writes this task's progress and record fields directly.
     */
    public DownloadListener listener = new ApkDownloadListener(this);

    public GameDownloadHolder progress;

    public TGameDownloadDao downloadDao;

    public TGameDownload record;
    public Long gameId;

    public GameVo game;

    public String fileName;
    public String apkUrl;
    public DownloadTask downloader;

    /**
     * Builds the library task only once; the same instance is reused until stopDownload clears it.
     * Already completed files are not skipped, so a new enqueue downloads again.
     */
    public final void buildTask() {
        if (downloader == null) {
            Uri dirUri = Uri.fromFile(new File(AppContext.getDownloadDir()));
            downloader = new DownloadTask.Builder(apkUrl, dirUri).setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
        }
    }


    public ApkDownloadTask(TGameDownload record) {
        // Both constructors name the file with the same Md5Util.md5 call on the apk URL, so a task
        // rebuilt from its record targets the same file.
        this.fileName = Md5Util.md5(record.getApkUrl()) + ".apk";
        downloadDao = AppContext.daoSession.getTGameDownloadDao();
        this.record = record;
        this.apkUrl = record.getApkUrl();
        this.gameId = record.getGameId();
        initState();
    }

    public ApkDownloadTask(GameVo game) {
        this.game = game;
        this.gameId = game.getGameId();
        this.apkUrl = game.getApkUrl();
        this.fileName = Md5Util.md5(game.getApkUrl()) + ".apk";
        downloadDao = AppContext.daoSession.getTGameDownloadDao();
        record = findRecord(gameId);
        initState();
    }

    // status: 0 none, 2 not finished, 3 downloaded, 4 installed
    public final void initState() {
        // Status is derived: no record gives 0; fewer bytes than the apk size gives 2; a full
        // download gives 4 when the stored package is installed, else 3 when the file still
        // exists, else 0. For example 100 of 100 bytes with the file deleted and the app
        // uninstalled gives 0.
        int status = 0;
        GameDownloadHolder progress = new GameDownloadHolder(0);

        TGameDownload record = this.record;
        if (record != null) {
            progress.percent = (int) (((double) record.getDownloadSize()) * 100 / ((double) record.getApkSize()));
            if (record.getDownloadSize() >= record.getApkSize()) {
                File file = new File(AppContext.getDownloadDir(), record.getFileName());
                if (file.exists() || record.getApkPackageName() != null) {
                    boolean installed = false;
                    PackageManager packageManager = AppContext.app.getPackageManager();
                    try {
                        // Throws NameNotFoundException when the package is not installed, which
                        // leaves installed false.
                        packageManager.getPackageInfo(record.getApkPackageName(), PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (installed) {
                        status = 4;
                    } else if (file.exists()) {
                        status = 3;
                    }
                }
            } else {
                status = 2;
            }
        }
        progress.status = status;

        this.progress = progress;
    }

    public final void startDownload() {
        buildTask();
        downloader.enqueue(listener);
    }

    /**
     * Requires a logged-in user; on wifi the download starts at once, otherwise the user confirms
     * first.
     */
    public void requestDownload() {
        if (!AppHelper.isLoggedIn()) {
            LoginActivity.start(AppContext.app);
            return;
        }
        if ("wifi".equals(AppHelper.getNetworkType())
        ) {
            startDownload();
        } else {
            // A dialog needs the window of the screen in front, not the application context.
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(ActivityStack.getInstance().activities.peek());
            builder.setTitleRes(R.string.not_wifi_warning);
            builder.params.positiveText(R.string.go_on);
            ConfirmDialog.DialogCallback positiveListener = dialog -> {
                startDownload();
            };
            builder.params.onPositive(new DialogButtonListener(builder, positiveListener));
            builder.params.negativeText(R.string.cancel);
            ConfirmDialog.DialogCallback negativeListener = Dialog::dismiss;
            builder.params.onNegative(new OptionalDialogListener(builder, negativeListener));
            builder.build().show();
        }

    }

    /**
     * Returns the single record for the game, or null when there is none; greenDAO's unique throws
     * if several rows match.
     */
    public TGameDownload findRecord(Long gameId) {
        QueryBuilder<TGameDownload> builder = downloadDao.queryBuilder();
        builder.where(TGameDownloadDao.Properties.GameId.eq(gameId));
        return builder.unique();
    }

    public void stopDownload() {
        // buildTask makes sure there is a task to cancel; clearing downloader afterwards makes the
        // next startDownload build a fresh one.
        buildTask();
        downloader.cancel();
        downloader = null;
    }

}
