/*
 * Bundles request data for ApiClient: named values kept in insertion order, plus an optional file
 * or stream for the upload calls. toQueryArray turns the values into QueryParams in that same
 * order.
 */
package com.studio.game.core.net.http;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    public Map<String, Object> params;
    public FileParam file;
    public FileUpload streamInfo;

    public static RequestParams of(String key, Object value) {
        RequestParams reqParams = new RequestParams(1);
        reqParams.params.put(key, value);
        return reqParams;
    }

    public RequestParams(int size) {
        this.params = new LinkedHashMap<>(size);
    }

    public QueryParam[] toQueryArray() {
        int size = params.size();
        // An empty map yields null rather than an empty array, which ApiClient.post treats as
        // having no form body.
        if (size == 0) return null;

        QueryParam[] queryParams = new QueryParam[size];
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        int i = 0;
        while (i < size) {
            Map.Entry<String, Object> entry = iterator.next();
            queryParams[i] = new QueryParam(entry.getKey(), entry.getValue());
            i += 1;
        }
        return queryParams;

    }
}
