/*
 * Sends HTTP requests through an HttpClient and turns the raw ResponseData into an ApiResponse.
 * Each call builds query parameters with buildParams, sends them through the service, then passes
 * the response to buildResult. There the ResponseParser parses it, and url, body and method are
 * set on the result. getInstance lazily builds the shared client and gives it a
 * RequestParamBuilder, so its parameters carry common fields and a signature. A client made
 * directly with the constructor has no provider and sends only the caller's parameters.
 */
package com.studio.game.core.net.http;

import app.cache.AppContext;
import app.download.AppLogger;
import app.net.client.HttpClient;
import app.net.exception.ApiException;
import app.net.parser.ResponseParser;
import app.api.client.HttpUtils;

import okhttp3.FormBody;
import okhttp3.Request;

public class ApiClient {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * client.
     */
    public static volatile ApiClient instance;

    public ResponseSource<ResponseData> service;
    public ResponseParser engine;
    public ParamsProvider paramsProvider;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    ApiClient apiClient =
                        new ApiClient(new HttpClient(AppLogger.logger, AppContext.httpCacheDir), ResponseParser.getInstance());
                    // The provider is set before instance is assigned, so no caller ever gets the
                    // shared client without it.
                    apiClient.paramsProvider = new RequestParamBuilder();
                    instance = apiClient;
                }
            }
        }
        return instance;
    }

    public ApiClient(final ResponseSource<ResponseData> serviceSource, final ResponseParser engine) {
        this.service = serviceSource;
        this.engine = engine;
    }

    public ApiResponse postFile(
        String url, HeaderParam[] headers, RequestParams reqParams, Class<?> clazz) throws ApiException {

        if (reqParams == null) {
            throw new NullPointerException("reqParams cannot be null");
        }
        FileParam fileParam = reqParams.file;
        // Headers come only from the caller here; only post adds the provider's headers.
        QueryParam[] params = buildParams(url, reqParams);
        // The url is passed both as tag and as address, and service must be an HttpClient for the
        // cast to succeed.
        ResponseData resData = (ResponseData) ((HttpClient) service).postFile(url, url, headers, params, fileParam);
        return buildResult(url, "post", headers, params, resData, clazz);
    }

    public ApiResponse postStream(
        String url, HeaderParam[] headers, RequestParams reqParams, Class<?> clazz) throws ApiException {

        if (reqParams == null) {
            throw new ApiException("reqParams cannot be null");
        }
        QueryParam[] params = buildParams(url, reqParams);
        ResponseData resData = (ResponseData) ((HttpClient) service).postStream(url, url, headers, params, reqParams.streamInfo);
        return buildResult(url, "post", headers, params, resData, clazz);
    }

    public ApiResponse post(String url, RequestParams reqParams, Class<?> clazz) throws ApiException {
        ResponseData responseData;
        QueryParam[] params;
        FormBody formBody = null;
        HeaderParam[] headers = null;
        if (paramsProvider != null) {
            headers = paramsProvider.buildHeaders();
        }
        if (url == null) {
            throw new ApiException("url cannot be null");
        }
        params = buildParams(url, reqParams);
        HttpClient client = (HttpClient) service;
        Request.Builder request = client.buildRequest(url, url, headers);
        // With no parameters formBody stays null, so request.post is skipped and the request keeps
        // the method buildRequest gave it.
        boolean hasParams = params != null && params.length != 0;
        if (!hasParams) {
            formBody = null;
        } else {
            FormBody.Builder form = new FormBody.Builder();
            QueryParam[] queryParams = params;
            int length = queryParams.length;
            for (int i = 0; i < length; i++) {
                NameValue param = queryParams[i];
                String name = param.name;
                Object value = param.value;
                // Entries with a blank name or a null value are left out. The rest are sent as
                // their toString text, so Integer 1 becomes "1".
                if (HttpUtils.isNotBlank(name) && value != null) {
                    String valueStr = value.toString();
                    if (name == null) {
                        throw new NullPointerException("name == null");
                    }
                    if (valueStr == null) {
                        throw new NullPointerException("value == null");
                    }
                    form.add(name, valueStr);
                }
            }
            formBody = form.build();
        }

        if (formBody != null) {
            request.post(formBody);
        }
        responseData = client.parseResponse(client.execute(request.build()), headers, params);
        return buildResult(url, "post", headers, params, responseData, clazz);
    }

    public final ApiResponse buildResult(
        String url, String method, HeaderParam[] headers, QueryParam[] params, ResponseData responseData, Class<?> clazz) {

        ApiResponse apiResult = engine.parse(responseData, clazz);
        apiResult.method = method;
        apiResult.url = responseData.url;
        apiResult.body = responseData.body;
        return apiResult;
    }


    /**
     * Without a provider, reqParams is used as is and must not be null; with one, the provider
     * decides the final list.
     */
    public final QueryParam[] buildParams(String url, RequestParams reqParams) {
        return paramsProvider == null
            ? reqParams.toQueryArray()
            : paramsProvider.buildParams(url, reqParams);
    }

}
