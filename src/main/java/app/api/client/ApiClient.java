package app.api.client;

import com.studio.game.core.net.http.ApiResponse;
import app.cache.AppConstants;
import app.download.AppLogger;
import app.log.Md5Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import g.G;
import g.J;
import g.L;
import g.M;
import g.P;
import g.Q;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiClient {

    public static ApiClient instance;
    public J httpClient;
    public static final G JSON_MEDIA_TYPE =
            G.a("application/json; charset=utf-8");

    public ApiClient(){
        httpClient=new J();
    }
    public ApiResponse requestLoginCode(String mobile){
        String url= "http://203.0.113.10:4003"+"/login/m/getCode";
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        return post(url,params);
    }
    public ApiResponse requestRegisterCode(String mobile){
        String url= "http://203.0.113.10:4003"+"/register/v2/rvcode";
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        return post(url,params);
    }
    public ApiResponse loginWithPassword(String account, String password){
        String url= "http://203.0.113.10:4003"+"/login/v3/nlogin";
        Map<String, Object> params = new LinkedHashMap();
        params.put("account",account);
        params.put("password",password);
        return post(url,params);
    }
    public ApiResponse loginWithCode(String mobile,String code){
        String url= "http://203.0.113.10:4003"+"/login/m/uv";
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        params.put("vcode",code);
        return post(url,params);
    }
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
        allParams.put("sign", sign);
        P body = P.a(JSON_MEDIA_TYPE, JSON.toJSONString(allParams));
        M.a_2 builder = new  M.a_2();
        builder.a(url);
        builder.a("POST", body);
        M request = builder.a();
        ApiResponse apiResponse=new ApiResponse();
        try (Q response = ((L) httpClient.a(request)).a()){
            if (response.l()){
                String res=response.g_4.n();
                JSONObject baseJson= JSON.parseObject(res);
                String status=baseJson.getString("status");
                AppLogger.logger.info("SDKAPI",baseJson.toJSONString());
                if(status.endsWith("000")){
                    apiResponse.data=baseJson;
                    apiResponse.success=true;
                }else{
                    apiResponse.success=false;
                    apiResponse.code = -1;
                    apiResponse.msg=baseJson.getString("msg");
                }
            }else{
                apiResponse.success=false;
                apiResponse.code = -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            apiResponse.success=false;
            apiResponse.msg="网络错误";
        }
        return apiResponse;
    }

    public ApiResponse register(String mobile,String code,String password){
        String url= "http://203.0.113.10:4003"+"/register/v2/mr";
        Map<String, Object> params = new LinkedHashMap();
        params.put("mobile",mobile);
        params.put("vcode",code);
        params.put("password",password);
        return post(url,params);
    }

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
