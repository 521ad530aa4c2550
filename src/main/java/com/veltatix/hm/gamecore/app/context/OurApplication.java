/*
 * Sets up process-wide services when the app starts. In the main process only, detected by
 * comparing the current process name with the package name, it publishes this Application and an
 * HTTP cache path through AppContext, configures Bugly crash reporting and upgrade checks, opens
 * the greenDAO database into AppContext.daoSession, starts DelApkService, configures the feedback
 * SDK and starts channel binding. Push registration and, from Android O, the notification channel
 * run in every process that creates this Application. Android calls attachBaseContext, which
 * installs MultiDex, before onCreate.
 */
package com.veltatix.hm.gamecore.app.context;

import app.common.util.AppHelper;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import androidx.multidex.MultiDex;

import app.cache.ActivityLifecycleTracker;
import app.cache.AppConstants;
import app.cache.AppContext;
import app.push.PushConfig;
import app.push.PushInitCallback;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.app.service.DelApkService;
import com.veltatix.hm.gamecore.app.service.PushMessageIntentService;
import com.veltatix.hm.gamecore.data.db.DaoMaster;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

public class OurApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        String packageName = getPackageName();
        // Android creates the Application once per process, so without this comparison the
        // database, services and SDKs below would be set up again in each secondary process.
        String processName = AppHelper.getProcessName(android.os.Process.myPid());
        // 仅在主进程中初始化
        if (packageName.equals(processName)) {
            // Must be assigned first, because the Bugly, lifecycle, database, service and feedback
            // steps below all read AppContext.app.
            AppContext.app = this;
            AppContext.httpCacheDir = new File(getCacheDir(), "HttpCache").getPath();

            // region Bugly
            Application context = AppContext.app;

            // 获取当前包名
            packageName = context.getPackageName();
            // 获取当前进程名
            processName = AppHelper.getProcessName(android.os.Process.myPid());
            // 设置是否为上报进程
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Crash data uploads from the main process, and a null process name is treated the
            // same as the main process.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));

            Beta.autoCheckUpgrade = true;
            // Upgrade checks run automatically, and 60 * 1000 gives a check period of 60000.
            Beta.upgradeCheckPeriod = 60 * 1000;
            Beta.initDelay = 3000;
            Beta.largeIconId = R.mipmap.ic_launcher;
            Beta.defaultBannerId = R.mipmap.ic_launcher;
            // Upgrade packages downloaded by Beta are stored under the public Downloads directory.
            Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            strategy.setAppChannel(AppContext.getChannel());
            strategy.setAppVersion(AppContext.getVersionName());
            strategy.setAppPackageName(AppConstants.packageName);

            // 初始化Bugly
            Bugly.init(context, PushConfig.pushId, false, strategy);
            // endregion

            // region 监听activity生命周期
            AppContext.app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
            // endregion

            // region GreenDao
            DaoMaster.OpenHelper openHelper = new DaoMaster.DevOpenHelper(AppContext.app, AppConstants.packageName);
            // On first open OpenHelper.onCreate creates both tables, and DevOpenHelper drops and
            // recreates every table when SCHEMA_VERSION changes, so raising the version erases
            // stored download and search records.
            Database db = openHelper.getWritableDb();
            // Assigned before DelApkService is started below, because that service and
            // ApkInstallReceiver read AppContext.daoSession.
            AppContext.daoSession = new DaoMaster(db).newSession();
            // endregion

            // region Clear Apk
            Intent intent = new Intent(AppContext.app, DelApkService.class);
            AppContext.app.startService(intent);
            // endregion

            // region 意见反馈
            FeedbackAPI.init(
                AppContext.app,
                PushConfig.credentials.appKey,
                PushConfig.credentials.appSecret);
            FeedbackAPI.setBackIcon(R.drawable.ic_back);
            FeedbackAPI.setTitleBarHeight(AppHelper.getDimensionPx(R.dimen.title_bar_height));
            FeedbackAPI.setDefaultUserContactInfo("Android App");

            // User extras are attached only for a logged-in user; any exception while building
            // them is printed, and feedback stays initialized without them.
            if (AppHelper.isLoggedIn()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", AppHelper.getCurrentUser().getUserId());
                    jsonObject.put("channel", AppContext.getChannel());
                    jsonObject.put("deviceId", AppContext.getDeviceId());

                    FeedbackAPI.setAppExtInfo(jsonObject);
                    FeedbackAPI.setUserNick(AppHelper.getCurrentUser().getNickname());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // endregion

            // region 绑定渠道
            AppContext.startBindChannelService();
            // endregion
        }

        // region 消息推送
        // 通知消息的接收处理
        // 初始化SDK基础设置
        PushServiceFactory.init(this);
        // This block sits outside the main-process check, so each process that creates the
        // Application registers with the push service.
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new PushInitCallback());
        // 注册通知消息处理类
        pushService.setPushIntentService(PushMessageIntentService.class);
        // NotificationChannel exists only from API 26 (O), so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "notification channel";
            // 用户可以看到的通知渠道的描述
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // In the Android API this array alternates off and on durations in milliseconds,
            // starting with a 100 wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // endregion
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can be loaded during startup.
        super.attachBaseContext(base);

        // region MultiDex
        MultiDex.install(this);
        // endregion
    }
}
