// Stand-in for Aliyun feedback (not served here): plain device and app facts for the feedback page.
package com.alibaba.sdk.android.feedback.util;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class InfoUtils {
    public static Map<String, String> getInfo(Context context) {
        Map<String, String> info = new LinkedHashMap<>();
        if (context != null) {
            info.put("package", context.getPackageName());
            try {
                info.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (Exception e) {
                info.put("version", "");
            }
        }
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        return info;
    }
}
