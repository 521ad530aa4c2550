/*
 * String helpers; append builds a URL from HttpUtils.getHost and a path.
 */
package app.util;

import app.api.client.HttpUtils;

public final class StringUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static String concat(String a, Object b) {
        return a + b;
    }

    /**
     * Host followed by path, e.g. "/v1/app/home-tags" gives the full API URL.
     */
    public static String append(StringBuilder sb, String path) {
        // Appends to the given builder, so it is changed and any text it already held comes first.
        return sb.append(HttpUtils.getHost()).append(path).toString();
    }
}
