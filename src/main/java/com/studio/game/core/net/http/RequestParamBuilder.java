/*
 * Builds the parameters for requests to the app's own host. It merges parameters parsed from the
 * url, the caller's parameters and common device and login fields, then signs the merged set. It
 * returns the caller's fields, the common fields and _signature as QueryParams. When host checking
 * is on, requests to other hosts get only the caller's parameters, unsigned.
 */
package com.studio.game.core.net.http;

import app.common.util.AppHelper;

import app.cache.AppConstants;
import app.cache.AppContext;
import app.log.Md5Util;
import app.api.client.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class RequestParamBuilder implements ParamsProvider {
    /**
     * 构建含有公共请求头的数组
     */
    public HeaderParam[] buildHeaders() {
        HeaderParam[] arr = new HeaderParam[1];
        arr[0] = new HeaderParam("User-Agent", "GameCore For Android");
        return arr;
    }

    public QueryParam[] buildParams(String url, RequestParams reqParams) {
        // 未开启地址检查，或请求本站地址时，才追加公共参数和签名
        boolean shouldSign = !AppHelper.isHostCheckEnabled()
            || url != null && url.startsWith(HttpUtils.getHost());
        // When host checking is on, a url not starting with HttpUtils.getHost() skips signing, and
        // a null url counts as foreign.
        if (!shouldSign) {
            return reqParams != null ? reqParams.toQueryArray() : null;
        }
        Map allParams = new HashMap<>();
        Map finalParams = new LinkedHashMap<>();
        // urlParams feed only the signature, not the returned list, because they still travel
        // inside the url itself.
        Map urlParams = null;
        if (HttpUtils.isBlank(url) == false) {
            try {
                // If decoding fails the url stays as given, and its encoded query is parsed as is.
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException unsupportedencodingexception) {
                unsupportedencodingexception.printStackTrace();
            }
            int questionIndex = url.indexOf('?');
            if (questionIndex != -1) {
                // Only pairs with exactly one '=' are kept: "a=1&b&c=x=y" keeps a=1 and drops b
                // and c=x=y.
                String split[] = url.substring(questionIndex + 1, url.length()).split("&");
                urlParams = new HashMap<>(split.length);
                for (int i = 0; i < split.length; i++) {
                    String split2[] = split[i].split("=");
                    if (split2.length == 2) {
                        urlParams.put(split2[0], split2[1]);
                    }
                }

            }
        }

        if (urlParams != null) {
            allParams.putAll(AppHelper.normalizeParams(urlParams));
        }
        if (reqParams != null) {
            Map requestParams = AppHelper.normalizeParams(reqParams.params);
            // Caller params go into both the signature set and the returned list, and the
            // LinkedHashMap keeps the caller's order.
            allParams.putAll(requestParams);
            if (requestParams != null) {
                finalParams.putAll(requestParams);
            }
        }
        Map commonParams = new HashMap<>();
        commonParams.put("_device", Integer.valueOf(1));
        commonParams.put("_version", AppConstants.versionName);
        commonParams.put("_deviceId", AppContext.getDeviceId());
        commonParams.put("_channel", AppContext.getChannel());
        commonParams.put("_timestamp", Long.valueOf(System.currentTimeMillis()));
        if (AppHelper.isLoggedIn()) {
            commonParams.put("_userId", AppHelper.getCurrentUser().getUserId());
            commonParams.put("_token", AppHelper.getCurrentUser().getLoginToken());
        }
        // Common fields are added last, so a caller key with the same name, such as _timestamp,
        // has its value replaced in both maps.
        Map normalizedCommon = AppHelper.normalizeParams(commonParams);
        allParams.putAll(normalizedCommon);
        if (normalizedCommon != null) {
            finalParams.putAll(normalizedCommon);
        }
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts the keys, which are joined as k=v with a trailing comma: {b=2, a=1} gives
        // "a=1,b=2,", and that string is hashed by Md5Util.md5.
        if (allParams.size() > 0) {
            TreeMap sortedParams = new TreeMap<>(allParams);
            for (String k : (Set<String>) sortedParams.keySet()) {
                String v = sortedParams.get(k).toString();
                builder.append(k).append("=").append(v).append(",");
            }

        }
        // _signature is added after hashing, so it is never part of its own input.
        finalParams.put("_signature", Md5Util.md5(builder.toString()));

        int size = finalParams.size();
        if (size == 0) {
            return null;
        } else {
            QueryParam[] queryParams = new QueryParam[size];
            Iterator iterator = finalParams.entrySet().iterator();
            int index = 0;
            // Reads exactly size entries in insertion order: caller fields, then common fields,
            // then _signature.
            while (index < size) {
                Map.Entry entry = (Map.Entry) iterator.next();
                queryParams[index] = new QueryParam((String) entry.getKey(), entry.getValue());
                index++;
            }
            return queryParams;

        }
    }

}
