/*
 * Checks the feedback screen and the web-bridge handlers it hosts. Each test starts from
 * TestSupport.fresh() with a FeedbackActivity already set up. call() wires a handler to the app
 * context and a new BridgeWebView, requires handle() to accept the action, and returns the filled
 * callback. download() runs an AudioDownloadTask on its own thread against the ApiServer and waits
 * for the callback's result. The two bridge tests use these helpers with good and malformed input.
 */
package com.veltatix.hm.gamecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.cache.AppContext;

import com.alibaba.sdk.android.feedback.core.FeedbackConfig;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.StorageUtils;
import com.alibaba.sdk.android.feedback.util.ToolbarColors;
import com.alibaba.sdk.android.feedback.util.UTWrapper;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.BridgeWebView;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.AudioController;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.AudioDownloadTask;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.ErrorPageHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.InfoHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.KeyboardHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.LogHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.SignHandler;
import com.alibaba.sdk.android.feedback.xblink.bridge.handler.ToolBarHandler;
import com.veltatix.hm.gamecore.activity.FeedbackActivity;

import java.io.File;
import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Built fresh in setUp; after the activity is destroyed, the keyboard handler is expected to
     * refuse its action.
     */
    private ActivityController<FeedbackActivity> controller;

    @Before
    public void setUp() {
        TestSupport.fresh();
        controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
    }

    // Job 18: feedback
    @Test
    public void feedbackScreenShowsTheSdkPage() {
        ViewGroup content = controller.get().findViewById(R.id.fragment_layout);
        assertTrue(content.getChildAt(0) instanceof TextView);
        // The activity must be registered in FeedbackAPI.activity while alive, and destroying it
        // must clear that reference.
        assertSame(controller.get(), FeedbackAPI.activity);
        controller.pause().stop().destroy();
        assertNull(FeedbackAPI.activity);
    }

    // Job 25: feedback web bridge
    @Test
    public void bridgeHandlersAnswerThePage() throws Exception {
        BridgeCallback answer = call(new SignHandler(), "sign", "{\"data\":\"content=hi\"}");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("YOUR_APP_SECRET".getBytes("UTF-8"), "HmacSHA1"));
        // %040x pads to 40 hex digits, the length of a 160-bit SHA-1 MAC, so leading zero bytes
        // still show as zeros.
        String hex = String.format("%040x", new BigInteger(1, mac.doFinal("content=hi".getBytes("UTF-8"))));
        assertEquals(hex, answer.result.data.getString("data"));
        // The gs action is accepted by handle but must neither report success nor return any data.
        BridgeCallback secret = call(new SignHandler(), "gs", "");
        assertFalse(secret.succeeded || secret.result.data.has("data"));

        TestSupport.login();
        // Application onCreate runs again after login before InfoHandler is queried; the expected
        // userId 10001 sits in a JSON string nested inside the data object.
        AppContext.app.onCreate();
        JSONObject info = call(new InfoHandler(), "getInfo", "{}").result.data.getJSONObject("data");
        assertEquals(AppContext.app.getPackageName(), info.getString("package"));
        assertEquals(10001, new JSONObject(info.getString("feedback_message_attri")).getLong("userId"));

        assertTrue(new LogHandler().handle("log", "hello", new BridgeCallback()));
        call(new ErrorPageHandler(), "presentError", "{\"errorMsg\":\"网络不好\",\"errorCode\":1}");
        assertEquals("网络不好", ShadowToast.getTextOfLatestToast());
        // An errorCode of 1 in the page's request must map to ErrorCode.NETWORK_ERROR, and the
        // message is shown as a toast.
        assertEquals(ErrorCode.NETWORK_ERROR, FeedbackAPI.mErrorManager.lastCode);

        InputMethodManager keyboard = (InputMethodManager) AppContext.app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that the down action has something to hide.
        keyboard.showSoftInput(controller.get().getWindow().getDecorView(), 0);
        assertTrue(new KeyboardHandler().handle("down", "", new BridgeCallback()));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        ToolBarHandler toolBar = new ToolBarHandler();
        call(toolBar, "setToolBar", "{\"navbar\":{\"style\":{\"color\":\"#ff0000\",\"backgroundColor\":\"#00ff00\"}}}");
        assertEquals(Color.RED, ToolbarColors.textColor);
        assertEquals(Color.GREEN, ToolbarColors.backgroundColor);
        // Besides storing the two colors, the handler must have sent message 406 to its web view.
        assertEquals(406, toolBar.webView.lastWhat);

        // The file is saved under StorageUtils.cacheDir with the given name voice.amr, whatever
        // the extension of the source path.
        BridgeCallback played = download("/img/voice.png", "voice.amr");
        assertTrue(played.succeeded);
        assertTrue(new File(StorageUtils.cacheDir, "voice.amr").exists());
    }

    @Test
    public void bridgeHandlersRefuseBadCalls() throws Exception {
        // A body that is not JSON, and empty data, both give a result without a data field, while
        // handle still returns true, since call asserts it.
        assertFalse(call(new SignHandler(), "sign", "not json").result.data.has("data"));
        assertFalse(call(new SignHandler(), "sign", "{\"data\":\"\"}").result.data.has("data"));
        FeedbackConfig.appSecret = null;
        // With appSecret null, signing answers an empty string rather than leaving the field out.
        assertEquals("", call(new SignHandler(), "sign", "{\"data\":\"x\"}").result.data.getString("data"));

        call(new ErrorPageHandler(), "presentError", "oops");
        // A body that is not JSON falls back to ErrorCode.UNKNOWN_ERROR.
        assertEquals(ErrorCode.UNKNOWN_ERROR, FeedbackAPI.mErrorManager.lastCode);

        int color = ToolbarColors.textColor;
        // A setToolBar request with no navbar style leaves the stored colors untouched.
        call(new ToolBarHandler(), "setToolBar", "{}");
        assertEquals(color, ToolbarColors.textColor);

        controller.pause().stop().destroy();
        assertFalse(new KeyboardHandler().handle("down", "", new BridgeCallback()));
        for (BridgeHandler handler : new BridgeHandler[]{new SignHandler(), new InfoHandler(), new LogHandler(),
                new ErrorPageHandler(), new KeyboardHandler(), new ToolBarHandler()}) {
            // Every handler must return false for an action it does not know.
            assertFalse(handler.handle("unknown", "{}", new BridgeCallback()));
        }

        // A path the server does not serve makes the download fail; the callback is still filled,
        // so download's wait ends, and the failure is recorded as the err_audio_play event.
        BridgeCallback failed = download("/img/missing.txt", "missing.amr");
        assertFalse(failed.succeeded);
        assertEquals("err_audio_play", UTWrapper.lastEvent);
    }

    /**
     * context and webView are overwritten on every call, so a handler can be reused; asserting
     * that handle returns true makes each call fail at once on an action the handler does not
     * take.
     */
    private BridgeCallback call(BridgeHandler handler, String action, String params) {
        handler.context = AppContext.app;
        handler.webView = new BridgeWebView(controller.get());
        BridgeCallback callback = new BridgeCallback();
        assertTrue(handler.handle(action, params, callback));
        return callback;
    }

    /**
     * The task runs on a plain thread, not the looper, so it is waitFor's real 20 ms sleeps that
     * let it finish; five seconds without a result fails the test.
     */
    private BridgeCallback download(String path, String fileName) {
        AudioController audio = new AudioController();
        audio.callback = new BridgeCallback();
        new Thread(new AudioDownloadTask(audio, AppHost.pointAtServer().url() + path, fileName)).start();
        assertTrue(AppHost.waitFor(() -> audio.callback.result != null, 5000));
        return audio.callback;
    }
}
