/*
 * Logs each finished page load and copies the page title into the owning WebFragment once loading
 * finishes.
 */
package app.base.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.download.AppLogger;

public class PageLoadClient extends WebViewClient {
    public final WebFragment owner;

    public PageLoadClient(WebFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLogger.logger.info("WebViewFragment", "load page finished,  url : " + url, new Object[0]);
        owner.setTitle(view.getTitle());
    }
}
