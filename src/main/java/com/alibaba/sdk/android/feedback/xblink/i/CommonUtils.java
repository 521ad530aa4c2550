/*
 * Two static helpers. getCharset pulls the charset value out of a Content-Type string and returns
 * "" when there is none. isAppInstalled asks the PackageManager for a package and treats any
 * failure as not installed.
 */
package com.alibaba.sdk.android.feedback.xblink.i;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.xblink.util.WebLog;

/**
 * Static helpers for reading a charset from a Content-Type value and for checking whether a
 * package is installed.
 */
public class CommonUtils {

    /**
     * The tag used for the WebLog error line.
     */
    public static final String TAG = "a";

    /**
     * 截取contentType中的字符编码，如：
     * text/html; charset="utf8"
     */
    public static String getCharset(String contentType) {
        if (!TextUtils.isEmpty(contentType)) {
            // The search is case-sensitive, so "Charset=utf-8" finds nothing and gives "".
            int charsetIndex = contentType.indexOf("charset");
            if (charsetIndex != -1) {
                int equalIndex = contentType.indexOf("=", charsetIndex);
                if (equalIndex != -1) {
                    // 注：看标准给的协议的样例，charset值后面可能还有内容，需要处理掉；即后面可能是，例如:
                    // Content-type: text/html; charset="utf-8"; blabla
                    String charset = contentType.substring(contentType.indexOf("=", charsetIndex) + 1);
                    int semiIndex = charset.indexOf(";");

                    if (semiIndex != -1) {
                        charset = charset.substring(0, semiIndex).trim();
                    }

                    return charset.replace("\"", "").trim();
                }
            }
        }

        return "";
    }


    /**
     * 根据包名判断应用是否安装
     *
     * @param packageName 应用包名
     * @return 是否安装
     */
    public static boolean isAppInstalled(Context context,String packageName) {
        // A null context or empty package name returns false without asking the PackageManager.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm  = context.getPackageManager();

                if (pm !=null) {
                    // getPackageInfo throws NameNotFoundException for an absent package, so that
                    // is the usual path to false.
                    if (pm.getPackageInfo(packageName, 0) != null) {
                        return true;
                    } else {
                        return false;
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is logged and falls through to false; it is not rethrown.
                WebLog.error(TAG, "" + e);
            }

        }

        return false;
    }

}
