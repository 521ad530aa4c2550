/*
 * Checks two ways into screens. One is WebViewActivity loading a URL and copying the page title
 * into its header once the page finishes. The other is the push service's notification-opened
 * handling, which reads the extraMap JSON and starts either a game detail or a web page. Each test
 * starts from fresh(). open() drives the push service directly and reads back whatever activity it
 * started.
 */
package com.veltatix.hm.gamecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.cache.AppContext;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageAndPushTest {
    @Before
    public void setUp() {
        TestSupport.fresh();
    }

    // Job 19: web page
    @Test
    public void webPageLoadsTheUrlAndShowsThePageTitle() {
        // pointAtServer() is called here to read the server's base URL, and the activity path is
        // appended to it.
        String url = AppHost.pointAtServer().url() + "/activity/101";
        WebViewActivity.start(AppContext.app, url);
        // start() only queues an intent on the application, so the activity is built from that
        // queued intent to receive the same url extra.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(AppContext.app).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.fragment_content_layout);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        TextView title = page.findViewById(R.id.tv_main_title);
        // Before onPageFinished the header must not yet show the web title, so the later assert
        // proves the callback is what copies it.
        assertNotEquals(web.getTitle(), title.getText().toString());
        // No real page load runs under Robolectric, so the client's onPageFinished is called by
        // hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(web.getTitle(), title.getText().toString());
    }

    // Job 20: push tap
    @Test
    public void openedNotificationOpensGameOrWebPage() throws Exception {
        // type 1 is a game: value becomes the long game-id extra, here 3.
        Intent game = open("{\"type\":1,\"value\":3}");
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3L, game.getLongExtra("game-id", -1));
        // type 2 is a web page: value is passed unchanged as the web-url extra.
        Intent web = open("{\"type\":2,\"value\":\"http://example.com/news\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/news", web.getStringExtra("web-url"));
        // A null extraMap, a missing type and an unknown type 3 must each start nothing, so
        // getNextStartedActivity returns null.
        assertNull(open(null));
        assertNull(open("{\"value\":3}"));
        assertNull(open("{\"type\":3,\"value\":3}"));
    }

    @SuppressWarnings("unchecked")
    private Intent open(String extraMap) {
        Intent opened = new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("extraMap", extraMap);
        // The service class is read from the push service's pushIntentService field, so the test
        // follows whatever class the app registered there.
        Class<? extends Service> service = (Class<? extends Service>) PushServiceFactory.getCloudPushService().pushIntentService;
        // create then one startCommand delivers the opened intent once. Any activity it launches
        // is then read from AppContext.app's started-activity queue.
        Robolectric.buildService(service, opened).create().startCommand(0, 1);
        return shadowOf(AppContext.app).getNextStartedActivity();
    }
}
