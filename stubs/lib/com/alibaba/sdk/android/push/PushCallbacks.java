// Stand-in for Aliyun push (not served here): the callbacks MessageReceiver.dispatch calls.
package com.alibaba.sdk.android.push;

import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;

interface PushCallbacks {
    void onNotificationOpened(Context context, String title, String summary, String extraMap);

    void onNotificationRemoved(Context context, String messageId);

    void onMessage(Context context, CPushMessage message);
}
