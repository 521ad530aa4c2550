package app.net.client;

import com.studio.game.core.net.http.FileParam;
import com.studio.game.core.net.http.FileUpload;
import com.studio.game.core.net.http.HeaderParam;
import com.studio.game.core.net.http.NameValue;
import com.studio.game.core.net.http.QueryParam;
import com.studio.game.core.net.http.ResponseData;
import com.studio.game.core.net.http.ResponseSource;
import app.api.client.HttpUtils;
import app.log.Logger;
import app.net.exception.ApiException;
import app.net.exception.HttpStatusException;
import app.util.StringUtils;

import g.D;
import g.E;
import g.G;
import g.H;
import g.J;
import g.L;
import g.M;
import g.O;
import g.P;
import g.Q;
import g.a.e_2;
import g.j;
import g.m;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Request failures reach callers as ApiException, so callers handle one exception type.
 */
public class HttpClient implements ResponseSource<ResponseData> {

    public static final G octetStreamType = G.b("application/octet-stream");

    /** 当前所有的 http call */
    public final Map<Object, m> pendingCalls = Collections.synchronizedMap(new WeakHashMap<Object, m>());

    public final J client;

    public final String cacheDir;
    /** 默认 10M */
    public long maxCacheSize = 10 * 1024 * 1024L;

    public final InetSocketAddress proxyAddress;

    public HttpClient(Logger logger, String cacheDir) {
        this.cacheDir = cacheDir;
        this.proxyAddress = null;

        // cache and proxy
        J.a_2 builder = new J.a_2();
        builder.y_2 = e_2.a("timeout",10L, TimeUnit.SECONDS);
        builder.A_2 = e_2.a("timeout",15L, TimeUnit.SECONDS);
        builder.z = e_2.a("timeout",30L, TimeUnit.SECONDS);
        if (proxyAddress != null) {
            builder.b = new Proxy(Proxy.Type.HTTP, proxyAddress);
        }
        if (this.cacheDir != null) {
            // maxCacheSize is read at this point, so changing the field after construction does
            // not resize the cache. 10 * 1024 * 1024 = 10,485,760 bytes.
            builder.j = new j(new File(this.cacheDir), maxCacheSize);
            builder.k = null;
        }
        client = builder.a();
        maxCacheSize = 10 * 1024 * 1024L;
    }

    /**
     * Names are lower-cased, so lookups in data.params do not depend on the server's header
     * casing.
     */
    public final void copyHeaders(Q response, ResponseData data) {
        D res=response.f;
        if (res!=null){
            int size = res.b();
            for (int i = 0; i < size; i++) {
                String name = res.a(i);
                String value = res.b(i);
                String lowerName = name.toLowerCase();
                data.params.put(lowerName, value);
            }
        }
    }

    /**
     * Returns the builder rather than a built request, so callers can still set the method and
     * body before calling a().
     */
    public final M.a_2 buildRequest(Object tag, String url,
                                        HeaderParam[] headers) throws ApiException {
        M.a_2 builder = new M.a_2();
        // tag 以 Object.class 为键存入请求
        if (tag == null) {
            builder.e.remove(Object.class);
        } else {
            // The map is replaced only while it is empty, so no earlier entries are dropped.
            if (builder.e.isEmpty()) {
                builder.e = new LinkedHashMap<>();
            }
            builder.e.put(Object.class, Object.class.cast(tag));
        }

        // A malformed URL surfaces as ApiException rather than an unchecked
        // IllegalArgumentException.
        try {
            builder.a(url);
        } catch (IllegalArgumentException e) {
            throw new ApiException(e);
        }

        if (headers != null && headers.length != 0) {
            int length = headers.length;
            for (int i = 0; i < length; i++) {
                NameValue param = headers[i];
                String name = param.name;
                Object value = param.value;
                // Headers with blank names are skipped. A null value is sent as an empty string.
                if (HttpUtils.isBlank(name)) {
                    continue;
                }
                String param_value = (value == null ? "" : value.toString());
                builder.c_4.c(name, param_value);
            }
        }
        return builder;
    }

    /** 取消一个请求 */
    public void cancel(Object tag) {
        // Null or unknown tags are ignored. The entry is removed before cancelling, so a second
        // cancel with the same tag does nothing.
        if (tag == null) return;

        m call = pendingCalls.get(tag);
        if (call != null) {
            pendingCalls.remove(tag);
            ((L) call).b.b();
        }
    }

    @Override
    public Object get(Object tag, String url,
                               HeaderParam[] headers, QueryParam[] params) throws ApiException {
        // 构造请求 url
        if (params != null && params.length!=0) {
            // Parameters are appended to any query already in url. A pair is dropped when its name
            // is blank, or its value is null or blank after toString.
            E httpUrl = E.d(url);
            E.a_2 urlBuilder = httpUrl.f();
            int length = params.length;
            for (int i = 0; i < length; i++) {
                NameValue param = params[i];
                String name = param.name;
                Object value = param.value;
                if (HttpUtils.isNotBlank(name) && value != null && HttpUtils.isNotBlank(value.toString())) {
                    String param_value = value.toString();
                    if (name == null) {
                        throw new NullPointerException("name == null");
                    }
                    if (urlBuilder.g_4 == null) {
                        urlBuilder.g_4 = new ArrayList<>();
                    }
                    // Name and value are added as a pair, so the list always holds an even number
                    // of entries.
                    urlBuilder.g_4.add(E.a(name, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, true));
                    urlBuilder.g_4.add(param_value != null ? E.a(param_value, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, true) : null);
                }
            }
            url = urlBuilder.a().i;
        }

        M request = buildRequest(tag, url, headers).a();
        Q response= execute(request);
        return parseResponse(response, headers, params);
    }

    /**
     * A null response yields null. A non-success response throws HttpStatusException, and any
     * other exception is wrapped in ApiException. The response is closed in every case.
     */
    public final ResponseData parseResponse(Q response, HeaderParam[] headers, QueryParam[] params) throws ApiException {
        if (response == null) return null;
        try {
            if (response.l())
            {
                M req = response.a;
                String apiUrl = req.a.i().toString();
                g.T r = response.g_4;
                ResponseData data = new ResponseData();
                data.method = r.n();
                data.url = apiUrl;
                String method = req.b;
                copyHeaders(response, data);
                return data;
            }
            else
            {
                throw new HttpStatusException(response);
            }
        } catch (ApiException e) {
            // Rethrown unchanged so HttpStatusException keeps its type instead of being wrapped
            // again by the next catch.
            throw e;
        } catch (Exception e) {
            throw new ApiException(e);
        } finally {
            HttpUtils.closeQuietly(response);
        }
    }

    /**
     * Each param becomes a part, with a null value sent as an empty string. The file part is added
     * last, and only when fileBody is non-null. With neither, IllegalStateException is thrown.
     */
    public final ResponseData postMultipart(Object tag, String url,
                                                HeaderParam[] headers, QueryParam[] params,
                                                String fileParam, String filename, P fileBody) throws ApiException {
        M.a_2 builder = buildRequest(tag, url, headers);
        // A fresh random UUID per request is passed as the boundary value.
        String uuid = UUID.randomUUID().toString();
        G mediaType = H.a;
        List<H.a_2> parts = new ArrayList<>();
        h.i_2 boundary = h.i_2.d(uuid);
        G defaultType = H.b;
        if (defaultType == null) {
            throw new NullPointerException("type == null");
        }
        // Rejects defaultType unless its d field is "multipart", before any part is built.
        if (!defaultType.d.equals("multipart")) {
            throw new IllegalArgumentException(StringUtils.concat("multipart != ", defaultType));
        }
        int length;
        if (params != null && params.length != 0) {
            length = params.length;
            for (int i = 0; i < length; i++) {
                NameValue param = params[i];
                Object value = param.value;

                String param_value = (value == null ? "" : value.toString());
                P reqBody = P.a(null, param_value);
                H.a_2 part = H.a_2.a(param.name, null, reqBody);
                if (part == null) {
                    throw new NullPointerException("part == null");
                }
                parts.add(part);
            }
        }
        if (fileBody != null) {
            H.a_2 part = H.a_2.a(fileParam, filename, fileBody);
            if (part == null) {
                throw new NullPointerException("part == null");
            }
            parts.add(part);
        }
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        H multipartBody = new H(boundary, defaultType, parts);
        builder.a("POST",multipartBody);
        M request = builder.a();
        Q response= execute(request);
        return parseResponse(response, headers, params);
    }

    /**
     * The call is registered under the request tag before a() runs, so cancel can find it.
     * IOException is printed and then wrapped in ApiException.
     */
    public final Q execute(M request) throws ApiException {
        try {
            m call = client.a(request);
            Object tag = request.d();
            if (tag != null) {
                pendingCalls.put(tag, call);
            }
            return ((L)call).a();
        } catch (IOException e) {
            e.printStackTrace();
            throw new ApiException(e);
        }
    }

    @Override
      public Object postFile(Object tag, String url, HeaderParam[] headers, QueryParam[] params, FileParam fileParam) throws ApiException {

        String fileParams = fileParam.fileName;
        String fileParamsType = fileParam.contentType;
        String fileName = fileParamsType == null ? fileParam.file.getName() : fileParamsType;
        G mediaType = null;
        String fmType = fileParam.name;
        mediaType = fmType == null ? octetStreamType : G.b(fmType);
        File file = fileParam.file;
        // A null file fails here, before any request is built.
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        P fb = new O(mediaType, file);
        return postMultipart(tag, url, headers, params, fileParams, fileName, fb);
    }

    /**
     * A null fileParam returns null without sending anything. The stream is read fully into memory
     * and closed even on failure. A null stream or a read error sends no file part, which throws
     * IllegalStateException when params is also empty.
     */
    @Override
    public Object postStream(Object tag, String url, HeaderParam[] headers, QueryParam[] params,
                             FileUpload fileParam) throws ApiException {

        String fileParams = null;
        String fileName = null;
        G mediaType = null;
        P fb = null;
        if (fileParam != null) {
            fileParams = fileParam.paramName;
            fileName = fileParam.fileName;
            String fmType = fileParam.contentType;
            mediaType = fmType == null ? octetStreamType : G.b(fmType);
            InputStream in = fileParam.inputStream;
            if (in != null) {
                ByteArrayOutputStream buffer = null;
                try {
                    byte[] data = new byte[8192];
                    // available() only sizes the initial buffer. The loop reads until -1 whatever
                    // it returned.
                    buffer = new ByteArrayOutputStream(in.available());
                    int n;
                    while ((n = in.read(data)) != -1) {
                        buffer.write(data, 0, n);
                    }
                    byte[] fileData = buffer.toByteArray();
                    fb = P.a(mediaType, fileData);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    HttpUtils.closeQuietly(buffer);
                    HttpUtils.closeQuietly(in);
                }
            }
            return postMultipart(tag, url, headers, params, fileParams, fileName, fb);
        }
        return null;
    }

}
