/*
 * Sends signed JSON POST requests to the account server for SMS codes, password or code login and
 * registration, and turns each reply into an ApiResponse. Each request method puts its own fields
 * into an insertion-ordered map and passes it, with a path under getAccountHost(), to post. post
 * adds fixed app and device fields, signs the map, sends it synchronously on the shared
 * OkHttpClient and sorts the outcome into success or failure. post blocks the calling thread until
 * the reply or the failure arrives, and getInstance() shares one client.
 */
package app.api.client;

import com.studio.game.core.net.http.ApiResponse;
import app.cache.AppConstants;
import app.common.util.AppHelper;
import app.download.AppLogger;
import app.log.Md5Util;
import app.storage.ConfigPrefs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiClient {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built client.
     */
    public static volatile ApiClient instance;
    /**
     * Created once per ApiClient, so every request made through getInstance() shares this client
     * and its connection pool.
     */
    public OkHttpClient httpClient;
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=utf-8");

    public ApiClient(){
        httpClient=new OkHttpClient();
    }

    /** Account server; a debug build may override it with the "account_host" pref, like HttpUtils.getHost(). */
    public static String getAccountHost() {
        // Only debug builds read the pref, and a blank or missing value falls back to the fixed
        // host below.
        if (AppHelper.isDebug()) {
            String host = ConfigPrefs.getInstance().prefs.getString("account_host", "");
            if (HttpUtils.isNotBlank(host)) {
                return host;
            }
        }
        return "http://203.0.113.10:4003";
    }
    public ApiResponse requestLoginCode(String mobile){
        String url= getAccountHost()+"/login/m/getCode";
        // A LinkedHashMap keeps insertion order, which the signature computed in post depends on.
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        return post(url,params);
    }
    public ApiResponse requestRegisterCode(String mobile){
        String url= getAccountHost()+"/register/v2/rvcode";
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        return post(url,params);
    }
    public ApiResponse loginWithPassword(String account, String password){
        String url= getAccountHost()+"/login/v3/nlogin";
        Map<String, Object> params = new LinkedHashMap();
        params.put("account",account);
        params.put("password",password);
        return post(url,params);
    }
    public ApiResponse loginWithCode(String mobile,String code){
        String url= getAccountHost()+"/login/m/uv";
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        params.put("vcode",code);
        return post(url,params);
    }
    /**
     * Field order is fixed: appId and type, then the caller's params, then ext, version, ip, mac
     * and imei. A caller key with one of the later names is overwritten, and a caller's appId or
     * type replaces the value but keeps the first position.
     */
    public final ApiResponse post(String url, Map<String, Object> params){
        String appId = "10001";
        String mac = "";
        String imei = "imei";
        String version = AppConstants.versionName;
        Map<String, Object> allParams = new LinkedHashMap<String, Object>();
        allParams.put("appId", appId);
        allParams.put("type", 4);
        allParams.putAll(params);
        allParams.put("ext", "");
        allParams.put("version", version);
        allParams.put("ip", "");
        allParams.put("mac", mac);
        allParams.put("imei", imei);
        // 签名：按插入顺序拼接 key=value（以 & 分隔），追加 "||" 和密钥后取 MD5
        StringBuilder signStr = new StringBuilder();
        // The counter only suppresses the '&' before the first pair, so the string reads
        // appId=10001&type=4&mobile=...&imei=imei. Values are appended with toString, so a null
        // value is written as "null".
        int i = 0;
        for (Map.Entry<String, Object> entry : allParams.entrySet()) {
            if (i != 0) {
                signStr.append('&');
            }
            signStr.append(entry.getKey());
            signStr.append('=');
            signStr.append(entry.getValue());
            i++;
        }
        signStr.append("||");
        String appkey = "YOUR_SIGN_KEY";
        signStr.append(appkey);
        String sign = Md5Util.md5(signStr.toString());
        // The sign is added after hashing, so it is not part of its own input. The JSON body then
        // serialises the fields in the same order.
        allParams.put("sign", sign);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(allParams));
        Request.Builder builder = new  Request.Builder();
        builder.url(url);
        builder.post(body);
        Request request = builder.build();
        ApiResponse apiResponse=new ApiResponse();
        // try-with-resources closes the response and its body even when reading or parsing throws.
        try (Response response = httpClient.newCall(request).execute()){
            if (response.isSuccessful()){
                String res=response.body().string();
                JSONObject baseJson= JSON.parseObject(res);
                String status=baseJson.getString("status");
                AppLogger.logger.info("SDKAPI",baseJson.toJSONString());
                // The status is compared as text, so "1000" and "000" both count as success. Any
                // other status returns the server's msg with statusCode -1, while an HTTP error
                // status sets no message.
                if(status.endsWith("000")){
                    apiResponse.data=baseJson;
                    apiResponse.success=true;
                }else{
                    apiResponse.success=false;
                    apiResponse.statusCode = -1;
                    apiResponse.message=baseJson.getString("msg");
                }
            }else{
                apiResponse.success=false;
                apiResponse.statusCode = -1;
            }
        } catch (IOException | RuntimeException e) {
            // RuntimeException: a body that is not JSON or has no status
            e.printStackTrace();
            // Network failures and bodies that cannot be parsed both end here with the same
            // generic message and leave statusCode unset.
            apiResponse.success=false;
            apiResponse.message="网络错误";
        }
        return apiResponse;
    }

    public ApiResponse register(String mobile,String code,String password){
        String url= getAccountHost()+"/register/v2/mr";
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        params.put("vcode",code);
        params.put("password",password);
        return post(url,params);
    }

    /**
     * The unlocked check skips the lock once the client exists. The second check, made inside the
     * lock, stops two threads that both saw null from creating two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }
}
