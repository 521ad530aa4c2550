/*
 * Gathers process-wide static state and helpers around the Application held in app, which must be
 * assigned before any method here runs. The channel is read from the installed apk, the device id
 * is cached in memory and in ConfigPrefs, and the download directory is resolved once and then
 * reused by the download code.
 */
package app.cache;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.text.TextUtils;

import app.api.client.HttpUtils;
import app.storage.ConfigPrefs;

import com.meituan.android.walle.ChannelInfo;

import com.veltatix.hm.gamecore.app.service.BindChannelService;
import com.veltatix.hm.gamecore.data.db.DaoSession;
import com.ta.utdid2.device.UTDevice;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppContext {
    public static Application app;
    public static boolean hideDownload;
    public static String deviceId;
    public static String downloadDir;
    public static DaoSession daoSession;
    public static String httpCacheDir;

    /**
     * Reads the channel JSON embedded in the apk at sourceDir, copies every key into a map, takes
     * "channel" out as the name and returns it; a missing path, missing content, parse error or
     * blank name all give "home". For example {"channel":"abc","k":"v"} returns "abc", while
     * {"k":"v"} returns "home".
     */
    public static String getChannel(){
        String apkPath=null;
        try {
            ApplicationInfo applicationInfo = app.getApplicationInfo();
            if(applicationInfo!=null){
                apkPath=applicationInfo.sourceDir;
            }
        }catch (Throwable e){

        }
        ChannelInfo channel = null;
        if (!TextUtils.isEmpty(apkPath)) {
            File apkFile = new File(apkPath);
            Map<String, String> extraInfo=null;
            try {
                String channelContent=HttpUtils.readApkChannel(apkFile);
                if (channelContent!=null) {
                    JSONObject channelJson = new JSONObject(channelContent);
                    Iterator iterator = channelJson.keys();
                    extraInfo=new HashMap<>();
                    while (iterator.hasNext()){
                        String key=iterator.next().toString();
                        extraInfo.put(key,channelJson.getString(key));
                    }
                }
            }catch (JSONException e1){e1.printStackTrace();extraInfo=null;}
            if (extraInfo!=null){
                String name = extraInfo.get("channel");
                // The channel key is removed so extraInfo keeps only the remaining entries.
                extraInfo.remove("channel");
                channel = new ChannelInfo(name, extraInfo);

            }

        }
        return HttpUtils.isBlank(channel==null?null:channel.getChannel())?"home":channel.getChannel();
    }

    /**
     * Looks up the id in three tiers: the static field, then the "device_id" preference, then
     * UTDevice.getUtdid, whose result is written back with apply so later launches reuse it; a
     * blank stored value counts as missing.
     */
    public static String getDeviceId() {
        if (HttpUtils.isNotBlank(deviceId))
            return deviceId;

        String id = ConfigPrefs.getInstance().prefs.getString("device_id", "");
        SharedPreferences.Editor editor;
        if (HttpUtils.isBlank(id)) {
            id = UTDevice.getUtdid(app);
            editor = ConfigPrefs.getInstance().prefs.edit();
            editor.putString("device_id", id);
            editor.apply();
        }

        deviceId = id;

        return deviceId;
    }


    public static File getCacheDir() {
        return app.getCacheDir();
    }

    public static void startBindChannelService() {
        Intent intent = new Intent(app, BindChannelService.class);
        app.startService(intent);
    }

    /**
     * Resolves the directory once per process and caches it: the app-specific external Downloads
     * directory when available, else a folder under external storage named after
     * AppConstants.packageName.
     */
    public static String getDownloadDir() {
        if (downloadDir == null) {
            File dir;
            dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(Environment.getExternalStorageDirectory(), AppConstants.packageName + "/Downloads/");
            }

            downloadDir = dir.getAbsolutePath();
            if (downloadDir != null) {
                // A trailing separator is added so the cached path can be joined by string
                // concatenation as well as by new File(dir, name).
                if (!downloadDir.endsWith("/") && !downloadDir.endsWith("\\")) {
                    downloadDir = downloadDir + File.separator;
                }

                dir = new File(downloadDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        }

        return downloadDir;
    }

    public static String getVersionName() {
        return AppConstants.versionName;
    }
}
