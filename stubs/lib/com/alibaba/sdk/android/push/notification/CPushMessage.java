// Stand-in for Aliyun push (not served here): a plain message holder.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String title;

    /**
     * The message id and content are dropped here, unlike the SDK's CPushMessage, which keeps
     * them.
     */
    public void setMessageId(String messageId) { }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { }
}
