/*
 * Robolectric tests that drive the download flow end to end against a stub ApiServer and the
 * download DAO. Each test builds real activities and clicks their buttons. It then polls label
 * text with waitText, or row text with row, until the expected state appears, and taps dialog
 * buttons by their text with tap. record seeds a TGameDownload row plus an optional APK file named
 * from the MD5 of its URL, install fakes an installed launchable package, and server reads the
 * stub's APK bytes for comparison.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.AppContext;
import app.log.Md5Util;
import app.storage.ConfigPrefs;
import com.veltatix.hm.gamecore.AppHost;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.TestSupport;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.activity.MyDownloadListActivity;
import com.veltatix.hm.gamecore.data.db.TGameDownload;
import com.veltatix.hm.gamecore.data.db.TGameDownloadDao;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private ApiServer server;
    private TGameDownloadDao dao;

    @Before
    public void setUp() {
        // Each test starts from a fresh stub server; the DAO comes from the same session the app
        // uses.
        server = TestSupport.fresh();
        dao = AppContext.daoSession.getTGameDownloadDao();
    }

    @After
    public void tearDown() {
        // Only downloadFromGameDetail sets a delay, and resetting it keeps later tests from
        // running against a slowed server.
        server.apkPieceDelay = 0;
    }

    // Job 9: download a game from its detail screen
    @Test
    public void downloadFromGameDetail() throws Exception {
        Intent detail = new Intent(AppContext.app, GameDetailActivity.class).putExtra("game-id", 1L);
        TextView btn = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get().findViewById(R.id.btn_download);
        waitText(btn, "立即下载");
        btn.performClick();
        // Without a login, the download click opens LoginActivity instead of downloading.
        assertEquals(LoginActivity.class.getName(), shadowOf(AppContext.app).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login();
        // A non-zero delay keeps the download running long enough to reopen the screen and pause
        // it part way.
        server.apkPieceDelay = 300;
        btn.performClick();
        // A non-null window token shows the dialog is attached to a window before tap searches it
        // for its button.
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);
        tap("继续");
        waitText(btn, "下载中 ");
        // Clearing the session cache forces the reopened screen to read the row from the database.
        AppContext.daoSession.clear(); // the app ends while its first download runs: the next start reads the stored row
        TextView reopened = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get().findViewById(R.id.btn_download);
        waitText(reopened, "下载中 ");
        Activity list = Robolectric.buildActivity(MyDownloadListActivity.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.recycle_view);
        // With one record the list has three children and the record is index 1, just as in
        // myDownloads two records give four children and deleting both leaves two.
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() == 3 && row(rows, 1).endsWith("暂停"), 5000));
        rows.getChildAt(1).findViewById(R.id.btn_download).performClick();
        // Pausing from the list must reach both detail screens showing the same download.
        waitText(btn, "已暂停");
        waitText(reopened, "已暂停");
        assertTrue(row(rows, 1).endsWith("继续"));
        TGameDownload record = dao.loadAll().get(0);
        File apk = new File(AppContext.getDownloadDir(), record.getFileName());
        // The file is partial, with some bytes but fewer than the recorded size, and the stored
        // progress equals the bytes on disk.
        assertTrue(apk.length() > 0 && apk.length() < record.getApkSize());
        assertEquals(apk.length(), (long) record.getDownloadSize());
        long stopped = apk.length();
        // Waits 300 ms on a condition that never holds, then checks that the file did not grow
        // after the pause.
        AppHost.waitFor(() -> false, 300);
        assertEquals(stopped, apk.length());

        btn.performClick();
        tap("继续");
        waitText(btn, "安装");
        // Resuming must continue the partial file so that the result equals the server's APK byte
        // for byte.
        assertArrayEquals(server(1), Files.readAllBytes(apk.toPath()));
        record = dao.loadAll().get(0);
        assertEquals("com.example.game1", record.getApkPackageName());
        assertEquals(3, (int) record.getStatus());
        // Completion starts the install intent without a click, and clicking the label afterwards
        // starts it again for the same file.
        assertInstall(shadowOf(AppContext.app).getNextStartedActivity(), apk);
        btn.performClick();
        assertInstall(shadowOf(AppContext.app).getNextStartedActivity(), apk);

        // Once the package is installed, a newly built detail screen offers to open it, and the
        // click launches that package.
        install("com.example.game1");
        TextView again = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get().findViewById(R.id.btn_download);
        waitText(again, "打开");
        again.performClick();
        assertEquals("com.example.game1", shadowOf(AppContext.app).getNextStartedActivity().getComponent().getPackageName());
    }

    // Job 10: my downloads (on Wi-Fi, auto-install off)
    @Test
    public void myDownloads() throws Exception {
        // A plain Activity serves as the starting context, so the activities it starts can be read
        // from its shadow.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        MyDownloadListActivity.start(main);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        long uid = TestSupport.login().getUserId();
        // Seeds one finished 100-byte row and one partial row holding the first 20000 bytes of
        // game 2's server APK.
        File done = record(uid, 1, 3, 100, 100, new byte[100]);
        File part = record(uid, 2, null, server(2).length, 20000, Arrays.copyOf(server(2), 20000));
        // commit writes synchronously, so the setting is in place before the list reads it.
        ConfigPrefs.getInstance().prefs.edit().putBoolean("auto_install", false).commit();
        // With Wi-Fi reported as connected, the resume below is expected to show no dialog.
        shadowOf((ConnectivityManager) AppContext.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        MyDownloadListActivity.start(main);
        Activity list = Robolectric.buildActivity(MyDownloadListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup rows = list.findViewById(R.id.recycle_view);
        AppHost.waitFor(() -> rows.getChildCount() == 4, 5000);
        // 20000 bytes shows as 19.5 KB (20000 / 1024 = 19.53, one decimal); game 2, with the
        // larger first seeded date (game * 1000 ms), is listed first.
        assertEquals("game2 | 19.5 KB/64.6 KB | 继续", row(rows, 1));
        // A finished row shows only its size, here 100 B.
        assertEquals("game1 | 100 B | 安装", row(rows, 2));

        rows.getChildAt(1).findViewById(R.id.btn_download).performClick();
        // With auto_install off, finishing starts no installer, which the null next started
        // activity confirms.
        assertTrue(AppHost.waitFor(() -> row(rows, 1).endsWith("安装"), 5000));
        assertNull(ShadowDialog.getLatestDialog());
        assertArrayEquals(server(2), Files.readAllBytes(part.toPath()));
        assertNull(shadowOf(AppContext.app).getNextStartedActivity());

        // Each delete takes the row at index 1, so the second delete hits the row that moved up;
        // afterwards only the header and footer remain.
        rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        tap("删除");
        rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        tap("删除");
        assertEquals(2, rows.getChildCount());
        assertTrue(dao.loadAll().isEmpty());
        assertFalse(part.exists() || done.exists());
    }

    // Job 21: APK clean-up at start and on install
    @Test
    public void apkCleanUp() throws Exception {
        // Four rows for user 1, of which only game 1 is installed before the start-up services
        // run.
        File installed = record(1, 1, 3, 100, 100, new byte[100]);
        File notInstalled = record(1, 2, 3, 100, 100, new byte[100]);
        File added = record(1, 3, 2, 100, 50, new byte[50]);
        File replaced = record(1, 4, 3, 100, 100, new byte[100]);
        install("com.example.game1");
        AppHost.runStartedServices();
        // Start-up clean-up deletes the installed game's APK and sets its status to 4, but leaves
        // not-installed game 2 as it was.
        assertTrue(AppHost.waitFor(() -> !installed.exists(), 5000));
        assertEquals(4, (int) dao.load(1L).getStatus());
        assertTrue(notInstalled.exists());
        assertEquals(3, (int) dao.load(2L).getStatus());

        // The add broadcast deletes game 3's file even though its status is 2; with auto_del_apk
        // off, the replace broadcast keeps game 4's file.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game3");
        assertFalse(added.exists());
        ConfigPrefs.getInstance().prefs.edit().putBoolean("auto_del_apk", false).commit();
        broadcast(Intent.ACTION_PACKAGE_REPLACED, "com.example.game4");
        assertTrue(replaced.exists());
    }

    @Test
    public void stateFromRecordAndFile() throws Exception {
        // One case per game: a 40-of-100 partial file with a null status, finished files for an
        // uninstalled and an installed game, and finished rows without files for an installed and
        // an uninstalled game.
        record(1, 1, null, 100, 40, new byte[40]);
        record(1, 2, 3, 100, 100, new byte[100]);
        record(1, 3, 3, 100, 100, new byte[100]);
        record(1, 4, 3, 100, 100, null);
        record(1, 5, 3, 100, 100, null);
        install("com.example.game3");
        install("com.example.game4");
        assertState(2, 40, 1);
        assertState(3, 100, 2);
        assertState(4, 100, 3);
        assertState(4, 100, 4);
        // Uninstalled game 5 has no file, so its status is 0 while the percent stays 100.
        assertState(0, 100, 5);
    }

    private void assertState(int status, int percent, long gameId) {
        // The state is read straight after construction, from the stored row and the file on disk.
        ApkDownloadTask task = new ApkDownloadTask(dao.load(gameId));
        assertEquals(status, task.progress.status);
        assertEquals(percent, task.progress.percent);
    }

    private File record(long uid, long game, Integer status, long size, long done, byte[] content) throws Exception {
        String url = server.url() + "/apk/com.example.game" + game + ".apk";
        // The APK is named from the MD5 of its URL and placed in the download directory.
        File file = new File(AppContext.getDownloadDir(), Md5Util.md5(url) + ".apk");
        // A null content seeds a row whose file does not exist.
        if (content != null) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content);
        }
        // Row id and game id both equal game, so dao.load(game) finds the row; the first date is
        // game seconds after the epoch.
        dao.insert(new TGameDownload(game, uid, game, null, "game" + game, url, file.getName(), "com.example.game" + game,
                status, size, done, new Date(game * 1000), new Date()));
        return file;
    }

    private static byte[] server(int game) throws Exception {
        // The path is relative to the working directory of the test run.
        return Files.readAllBytes(new File("stubs/server/resources/stub-server/apk/com.example.game" + game + ".apk").toPath());
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(AppContext.app.getPackageManager()).installPackage(info);
        // A launcher activity is registered as well, so the package can be opened and not just
        // found.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppContext.app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(AppContext.app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void broadcast(String action, String pkg) {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        // Calls the matching receivers directly, so the broadcast is handled before the next
        // assertion runs.
        for (BroadcastReceiver receiver : shadowOf(AppContext.app).getReceiversForIntent(intent)) {
            receiver.onReceive(AppContext.app, intent);
        }
    }

    private static void assertInstall(Intent intent, File apk) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The installer gets a content URI from the app's file provider instead of a file path.
        assertEquals("content://com.veltatix.hm.gamecore.fileProvider/download/" + apk.getName(), intent.getData().toString());
    }

    private static void waitText(TextView view, String prefix) {
        assertTrue(prefix, AppHost.waitFor(() -> view.getText().toString().startsWith(prefix), 5000));
    }

    private static String row(ViewGroup rows, int i) {
        View r = rows.getChildAt(i);
        return ((TextView) r.findViewById(R.id.tv_game_name)).getText() + " | " + ((TextView) r.findViewById(R.id.tv_description)).getText()
                + " | " + ((TextView) r.findViewById(R.id.btn_download)).getText();
    }

    private static void tap(String text) {
        // The short waits before and after let the dialog appear and let its click be processed.
        AppHost.waitFor(() -> false, 50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
        AppHost.waitFor(() -> false, 50);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text matches exactly; returns null
     * when none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
