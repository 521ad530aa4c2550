/*
 * Sends blocking HTTP requests through one OkHttp client and turns each successful reply into a
 * ResponseData holding the body text, final URL and lower-cased headers. Every entry point follows
 * the same path: get, postFile or postStream prepare the URL or multipart body, buildRequest adds
 * the tag and headers, execute registers the call under its tag and runs it, and parseResponse
 * reads and closes the response. The tag-to-call map is the state shared between threads, letting
 * cancel stop a call another thread is still blocked in. Failures reach callers as ApiException,
 * with non-2xx statuses as HttpStatusException.
 */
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

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class HttpClient implements ResponseSource<ResponseData> {

    /**
     * Fallback content type for file parts whose contentType is null.
     */
    public static final MediaType octetStreamType = MediaType.parse("application/octet-stream");

    /** 当前所有的 http call */
    public final Map<Object, Call> pendingCalls = Collections.synchronizedMap(new WeakHashMap<Object, Call>());

    public final OkHttpClient client;

    public final String cacheDir;
    /** 默认 10M */
    public long maxCacheSize = 10 * 1024 * 1024L;

    public final InetSocketAddress proxyAddress;

    /**
     * Timeouts are 10 s to connect, 15 s to write and 30 s to read. A disk cache in cacheDir is
     * attached only when cacheDir is non-null, sized by maxCacheSize as it stands when the builder
     * runs.
     */
    public HttpClient(Logger logger, String cacheDir) {
        this.cacheDir = cacheDir;
        this.proxyAddress = null;

        // cache and proxy
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS);
        if (proxyAddress != null) {
            builder.proxy(new Proxy(Proxy.Type.HTTP, proxyAddress));
        }
        if (this.cacheDir != null) {
            builder.cache(new Cache(new File(this.cacheDir), maxCacheSize));
        }
        client = builder.build();
        maxCacheSize = 10 * 1024 * 1024L;
    }

    /**
     * Names are lower-cased before storing, so a Content-Type header lands in data.params under
     * content-type.
     */
    public final void copyHeaders(Response response, ResponseData data) {
        Headers res=response.headers();
        if (res!=null){
            int size = res.size();
            for (int i = 0; i < size; i++) {
                String name = res.name(i);
                String value = res.value(i);
                String lowerName = name.toLowerCase();
                data.params.put(lowerName, value);
            }
        }
    }

    /**
     * Returns the builder rather than a built request, so callers can still set the method and
     * body before calling build().
     */
    public final Request.Builder buildRequest(Object tag, String url,
                                        HeaderParam[] headers) throws ApiException {
        Request.Builder builder = new Request.Builder();
        // tag 以 Object.class 为键存入请求
        builder.tag(tag);

        // An unparsable URL makes Request.Builder.url throw IllegalArgumentException, which is
        // rethrown as the checked ApiException.
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            throw new ApiException(e);
        }

        if (headers != null && headers.length != 0) {
            int length = headers.length;
            for (int i = 0; i < length; i++) {
                NameValue param = headers[i];
                String name = param.name;
                Object value = param.value;
                // Headers with a blank name are skipped and a null value is sent as an empty
                // string; addHeader keeps repeated names as separate headers instead of replacing
                // them.
                if (HttpUtils.isBlank(name)) {
                    continue;
                }
                String param_value = (value == null ? "" : value.toString());
                builder.addHeader(name, param_value);
            }
        }
        return builder;
    }

    /** 取消一个请求 */
    public void cancel(Object tag) {
        if (tag == null) return;

        // A null or unknown tag does nothing; otherwise the entry is removed and the call
        // cancelled, which makes a blocked execute fail with IOException.
        Call call = pendingCalls.get(tag);
        if (call != null) {
            pendingCalls.remove(tag);
            call.cancel();
        }
    }

    @Override
    public Object get(Object tag, String url,
                               HeaderParam[] headers, QueryParam[] params) throws ApiException {
        // 构造请求 url
        if (params != null && params.length!=0) {
            // The parsed URL keeps any query it already has and new pairs are appended after it. A
            // pair is dropped when its name is blank, its value is null or its value's text is
            // blank, so (page, 2) and (q, "") give only page=2.
            HttpUrl httpUrl = HttpUrl.get(url);
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            int length = params.length;
            for (int i = 0; i < length; i++) {
                NameValue param = params[i];
                String name = param.name;
                Object value = param.value;
                if (HttpUtils.isNotBlank(name) && value != null && HttpUtils.isNotBlank(value.toString())) {
                    String param_value = value.toString();
                    urlBuilder.addQueryParameter(name, param_value);
                }
            }
            url = urlBuilder.build().toString();
        }

        // The tag and headers are applied only after the final URL is built, and the call blocks
        // until the response arrives.
        Request request = buildRequest(tag, url, headers).build();
        Response response= execute(request);
        return parseResponse(response, headers, params);
    }

    /**
     * A null response gives null. A 2xx response yields ResponseData; any other status throws
     * HttpStatusException, which passes through unchanged as an ApiException, while other failures
     * such as an IOException while reading the body are wrapped. The finally block closes the
     * response on every path, so its body can be read only here.
     */
    public final ResponseData parseResponse(Response response, HeaderParam[] headers, QueryParam[] params) throws ApiException {
        if (response == null) return null;
        try {
            if (response.isSuccessful())
            {
                Request req = response.request();
                String apiUrl = req.url().toString();
                ResponseData data = new ResponseData();
                // string() reads the whole body into memory; the URL comes from the final request,
                // so it reflects any redirect OkHttp followed.
                data.body = response.body().string();
                data.url = apiUrl;
                copyHeaders(response, data);
                return data;
            }
            else
            {
                throw new HttpStatusException(response);
            }
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(e);
        } finally {
            HttpUtils.closeQuietly(response);
        }
    }

    public final ResponseData postMultipart(Object tag, String url,
                                                HeaderParam[] headers, QueryParam[] params,
                                                String fileParam, String filename, RequestBody fileBody) throws ApiException {
        Request.Builder builder = buildRequest(tag, url, headers);
        // A random UUID serves as the multipart boundary, and the body is sent as
        // multipart/form-data.
        String uuid = UUID.randomUUID().toString();
        MultipartBody.Builder parts = new MultipartBody.Builder(uuid).setType(MultipartBody.FORM);
        int length;
        if (params != null && params.length != 0) {
            length = params.length;
            for (int i = 0; i < length; i++) {
                NameValue param = params[i];
                Object value = param.value;

                // Every parameter becomes a text part, unlike get, which drops blank names and
                // values; a null value becomes an empty string and the part carries no content
                // type.
                String param_value = (value == null ? "" : value.toString());
                RequestBody reqBody = RequestBody.create(null, param_value);
                parts.addPart(MultipartBody.Part.createFormData(param.name, null, reqBody));
            }
        }
        // The file part goes after all parameter parts, under the field name fileParam with the
        // given filename.
        if (fileBody != null) {
            parts.addPart(MultipartBody.Part.createFormData(fileParam, filename, fileBody));
        }
        // build() throws IllegalStateException when there is no part.
        builder.post(parts.build());
        Request request = builder.build();
        Response response= execute(request);
        return parseResponse(response, headers, params);
    }

    /**
     * The call is registered under the request tag before execute() runs, so cancel can find it.
     * IOException is printed and then wrapped in ApiException.
     */
    public final Response execute(Request request) throws ApiException {
        try {
            // The call runs synchronously on the caller's thread.
            Call call = client.newCall(request);
            Object tag = request.tag();
            if (tag != null) {
                // The entry is not removed when the call finishes; it stays until cancel removes
                // it or the tag is no longer referenced.
                pendingCalls.put(tag, call);
            }
            return call.execute();
        } catch (IOException e) {
            // A call stopped through cancel also ends here as an IOException.
            e.printStackTrace();
            throw new ApiException(e);
        }
    }

    @Override
      public Object postFile(Object tag, String url, HeaderParam[] headers, QueryParam[] params, FileParam fileParam) throws ApiException {

        String fileParams = fileParam.name;
        // Without an explicit fileName the file's own name is used.
        String fileName = fileParam.fileName == null ? fileParam.file.getName() : fileParam.fileName;
        MediaType mediaType = null;
        String fmType = fileParam.contentType;
        mediaType = fmType == null ? octetStreamType : MediaType.parse(fmType);
        File file = fileParam.file;
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        // This body reads from the file when the request is written, so the file is not loaded
        // into memory up front.
        RequestBody fb = RequestBody.create(mediaType, file);
        return postMultipart(tag, url, headers, params, fileParams, fileName, fb);
    }

    /**
     * A null fileParam returns null without sending anything. The stream is read fully into memory
     * and closed even on failure; a read error throws ApiException. A null stream sends no file
     * part, which throws IllegalStateException when params is also empty.
     */
    @Override
    public Object postStream(Object tag, String url, HeaderParam[] headers, QueryParam[] params,
                             FileUpload fileParam) throws ApiException {

        String fileParams = null;
        String fileName = null;
        MediaType mediaType = null;
        RequestBody fb = null;
        if (fileParam != null) {
            fileParams = fileParam.name;
            fileName = fileParam.fileName;
            String fmType = fileParam.contentType;
            mediaType = fmType == null ? octetStreamType : MediaType.parse(fmType);
            InputStream in = fileParam.inputStream;
            if (in != null) {
                ByteArrayOutputStream buffer = null;
                try {
                    byte[] data = new byte[8192];
                    // available() only sets the buffer's starting capacity; the loop reads
                    // 8192-byte chunks until read returns -1, so a stream that reports 0 is still
                    // copied in full.
                    buffer = new ByteArrayOutputStream(in.available());
                    int n;
                    while ((n = in.read(data)) != -1) {
                        buffer.write(data, 0, n);
                    }
                    byte[] fileData = buffer.toByteArray();
                    fb = RequestBody.create(mediaType, fileData);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new ApiException(e);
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
