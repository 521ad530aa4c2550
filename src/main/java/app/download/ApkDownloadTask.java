package app.download;

import a.a.a.C;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.cache.AppContext;
import app.dialog.ConfirmDialog;
import app.dialog.DialogButtonListener;
import app.dialog.OptionalDialogListener;
import app.log.Md5Util;
import app.progress.GameDownloadHolder;

import c.g.a.a.d.n;
import c.g.a.a_2;
import c.g.a.b_2;
import c.g.a.c_2;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.data.db.TGameDownload;
import com.veltatix.hm.gamecore.data.db.TGameDownloadDao;
import com.veltatix.hm.gamecore.data.vo.GameVo;

import i.a.b.e.g_2;

import java.io.File;

public class ApkDownloadTask {

    public a_2 listener = new ApkDownloadListener(this);

    public GameDownloadHolder progress;

    public TGameDownloadDao downloadDao;

    public TGameDownload record;
    public Long gameId;

    public GameVo game;

    public String fileName;
    public String apkUrl;
    public b_2 downloader;

    public final void buildTask() {
        if (downloader == null) {
            Uri dirUri = Uri.fromFile(new File(AppContext.getDownloadDir()));
            downloader = new b_2(apkUrl, dirUri, 0, 4096, 16384, 65536, 2000, true, 30, null, fileName, false, false, null, null, null);
        }
    }


    public ApkDownloadTask(TGameDownload record) {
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
        int status = 0;
        GameDownloadHolder progress = new GameDownloadHolder(0);

        TGameDownload record = this.record;
        if (record != null) {
            progress.state = (int) (((double) record.getDownloadSize()) * 100 / ((double) record.getApkSize()));
            if (record.getDownloadSize() >= record.getApkSize()) {
                File file = new File(AppContext.getDownloadDir(), record.getFileName());
                if (file.exists()) {
                    boolean installed = false;
                    PackageManager packageManager = AppContext.app.getPackageManager();
                    try {
                        packageManager.getPackageInfo(record.getApkPackageName(), PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (installed) {
                        status = 4;
                    } else {
                        status = 3;
                    }
                }
            } else {
                status = 2;
            }
        }
        progress.downloadId = status;

        this.progress = progress;
    }

    public final void startDownload() {
        buildTask();
        downloader.p = listener;
        n dispatcher = c_2.b().b;
        dispatcher.g.incrementAndGet();
        dispatcher.b(downloader);
        dispatcher.g.decrementAndGet();
    }

    public void requestDownload() {
        if (!C.c()) {
            LoginActivity.start(AppContext.app);
            return;
        }
        if (C.a() == "wifi"
        ) {
            startDownload();
        } else {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(AppContext.app);
            builder.setTitleRes(R.string.not_wifi_warning);
            builder.params.c(R.string.go_on);
            ConfirmDialog.ButtonListener positiveListener = dialog -> {
                startDownload();
            };
            builder.params.w = new DialogButtonListener(builder, positiveListener);
            builder.params.b(R.string.cancel);
            ConfirmDialog.ButtonListener negativeListener = Dialog::dismiss;
            builder.params.x = new OptionalDialogListener(builder, negativeListener);
            builder.build().show();
        }

    }

    public TGameDownload findRecord(Long gameId) {
        g_2<TGameDownload> builder = downloadDao.queryBuilder();
        builder.a(TGameDownloadDao.Properties.GameId.a(gameId));
        return builder.c();
    }

    public void stopDownload() {
        buildTask();
        downloader.e();
        downloader = null;
    }

}
