// Stand-in for Aliyun feedback (not served here): the cache directory, set by FeedbackAPI.init.
package com.alibaba.sdk.android.feedback.util;

public class StorageUtils {
    public static String cacheDir;
}
