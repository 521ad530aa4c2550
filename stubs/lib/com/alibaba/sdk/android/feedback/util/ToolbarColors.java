// Stand-in for Aliyun feedback (not served here): the feedback page's toolbar colours.
package com.alibaba.sdk.android.feedback.util;

public class ToolbarColors {
    public static int textColor = 0xFF000000;
    public static int backgroundColor = 0xFFFFFFFF;
}
