// Stand-in for Aliyun feedback (not served here): a plain GET returning the body, or null on any failure.
package com.alibaba.sdk.android.feedback.util.net;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public byte[] execute() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (Exception e) {
            WebLog.error("HttpRequest", url + ": " + e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
