/*
 * Parses a response body as JSON expecting an object with an integer code, a msg and an optional
 * data field, and maps it onto ApiResponse. Code 0 marks success; data is then kept as parsed,
 * converted to entityArrayType, or, when that type is an array, turned into a typed array by
 * parseArray from either a JSON array or a list field. Bodies that are not such an object give
 * status -1 with "empty response", and any exception during parsing or conversion gives status -1
 * with "invalid data".
 */
package app.net.parser;

import android.annotation.SuppressLint;

import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.ResponseData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class JsonResponseParser extends ResponseParser {

    @Override
    @SuppressLint("all")
    public ApiResponse parse(ResponseData httpResponse, Class<?> entityArrayType) {
        if (httpResponse == null) {
            throw new IllegalArgumentException("httpResponse is null");
        }
        // 请求响应内容
        String responseBody = httpResponse.body;
        ApiResponse response = null;
        try {

            // JSON.parse yields a JSONObject only for an object body; an array or scalar body
            // leaves obj null and falls to the empty response branch.
            Object result = JSON.parse(responseBody);
            JSONObject obj = null;

            if (result instanceof JSONObject) {
                obj = (JSONObject) result;
            }

            if (obj != null && obj.containsKey("code")) {
                int statusCode = obj.getIntValue("code");

                String error = obj.getString("msg");
                response = new ApiResponse();

                response.statusCode = statusCode;
                // Only code 0 counts as success. Any other code copies msg into message and leaves
                // success unset.
                if (statusCode == 0) {
                    response.success = true;
                    //为空的情况
                    if (obj.containsKey("data")) {
                        Object data = obj.get("data");
                        // These equality checks match only string-valued data such as "" or
                        // "null"; a real empty JSON array is not equal to a String, so with an
                        // array type it reaches parseArray, whose isEmpty check flags it there.
                        if (data == null || data.equals("") || data.equals("null") || data.equals("[]") || data.equals("{}")) {
                            response.cached = true;
                        } else if (entityArrayType == null) {
                            response.data = data;
                        } else {
                            if (data instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) data;
                                // A non-array target type converts the whole object; an array
                                // target needs its elements under list.
                                if (!entityArrayType.isArray()) {
                                    response.data = jsonObject.toJavaObject(entityArrayType);
                                } else {
                                    if (jsonObject.containsKey("list")) {
                                        parseArray(httpResponse, response, jsonObject.getJSONArray("list"), entityArrayType);
                                    } else {
                                        // This exception is caught below, so the caller gets
                                        // status -1 with "invalid data" rather than an exception.
                                        throw new RuntimeException("your Entry Array not match the json data without list");
                                    }
                                }
                            } else if (data instanceof JSONArray && entityArrayType.isArray()) {
                                parseArray(httpResponse, response, (JSONArray) data, entityArrayType);
                            } else {
                                // Data that fits neither case, such as a scalar or an array with a
                                // non-array target type, is kept as parsed.
                                response.data = data;
                            }
                        }
                    } else {
                        // A success reply without a data key is flagged the same way as empty
                        // data, leaving data null.
                        response.cached = true;
                    }

                } else {
                    response.message = error;
                    response.statusCode = statusCode;
                }
            } else {
                response = new ApiResponse();
                response.statusCode = -1;
                response.success = false;
                response.message = "empty response";
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = new ApiResponse();
            response.statusCode = -1;
            response.success = false;
            response.message = "invalid data";
        }
        return response;
    }

    /**
     * An empty JSON array sets cached and leaves data unset. Otherwise null elements are skipped,
     * so [a, null, b] gives a two-element array of the component type.
     */
    public final void parseArray(ResponseData httpResponse, ApiResponse response, JSONArray data, Class<?> entityArrayType) throws IllegalAccessException, InstantiationException {
        if (data.isEmpty()) {
            response.cached = true;
        } else {

            int length = data.size();
            Class<?> realType = entityArrayType.getComponentType();

            @SuppressWarnings("unchecked")
            List<Object> arrayList = new ArrayList();
            Object obj;
            Object value;
            for (int i = 0; i < length; i++) {
                value = data.get(i);
                if (value == null) {
                    continue;
                }
                try {
                    // JSON objects are mapped onto the component type, values of another class are
                    // converted by fastjson (an Integer element for a Long component, for
                    // example), and values already of that class are used directly.
                    if (value instanceof JSONObject) {
                        obj = ((JSONObject) value).toJavaObject(realType);
                    } else if (value.getClass() != realType) {
                        obj = data.getObject(i, realType);
                    } else {
                        obj = value;
                    }
                } catch (JSONException ignore) {
                    //json 转换失败时存入一个默认实例
                    ignore.printStackTrace();
                    // newInstance needs an accessible no-argument constructor; otherwise its
                    // exception leaves this method and parse reports "invalid data".
                    obj = realType.newInstance();
                }
                arrayList.add(obj);
            }

            int size = arrayList.size();
            // Array.newInstance also accepts primitive component types, and Array.set unwraps each
            // boxed element into them.
            Object newArray = Array.newInstance(realType, size);
            for (int i = 0; i != size; ++i) {
                Array.set(newArray, i, arrayList.get(i));
            }
            response.data = newArray;
        }
    }
}
