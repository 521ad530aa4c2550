// Stand-in for Aliyun feedback (not served here): the settings FeedbackAPI.init keeps.
package com.alibaba.sdk.android.feedback.core;

import android.content.Context;

public class FeedbackConfig {
    public static Context appContext;
    public static String appKey;
    public static String appSecret;
}
