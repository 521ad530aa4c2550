/*
 * Hosts a full-size WebView that loads the URL given in the web-url argument. PageLoadClient logs
 * finished loads and sets the title. Pause and resume are forwarded to the WebView, and the
 * WebView is destroyed with the fragment.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.download.AppLogger;
import app.lifecycle.PauseListener;

import com.veltatix.hm.gamecore.R;

/**
 * 加载网页的fragment
 */

public class WebFragment extends BaseFragment {

    private static final String CLS_NAME = "WebViewFragment";

    public WebView webView;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // A new WebView is created for each content view and fills its parent.
        webView = new WebView(host);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires arguments with a web-url entry; the load starts before the page client is
        // attached.
        String url = getArguments().getString("web-url");
        webView.loadUrl(url);
        AppLogger.logger.info(CLS_NAME, "load page start,  url : " + url, new Object[0]);
        webView.setWebViewClient(new PageLoadClient(this));
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Destroys the WebView and sets the field to null, so the WebView is released once.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A presenter that implements PauseListener is told before the WebView pauses.
        if(presenter instanceof PauseListener) {
            ((PauseListener)presenter).onPause();
        }
        webView.onPause();
    }

    @Override
    public void onResume() {
        // The WebView resumes before the base class's resume logic runs.
        webView.onResume();
        super.onResume();
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflates the back-button title bar without attaching it; the caller adds it to the
        // container.
        return inflater.inflate(R.layout.title_back, container, false);
    }
}
