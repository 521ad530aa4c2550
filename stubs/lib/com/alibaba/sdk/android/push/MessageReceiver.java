// Stand-in for Aliyun push (not served here): dispatches the push actions to overridable callbacks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public class MessageReceiver extends BroadcastReceiver implements PushCallbacks {
    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    /** Hands an incoming push intent to the matching callback; false for other actions. */
    static boolean dispatch(Context context, Intent intent, PushCallbacks target) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_OPENED.equals(action)) {
            target.onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), intent.getStringExtra("extraMap"));
        } else if (ACTION_REMOVED.equals(action)) {
            target.onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            CPushMessage message = new CPushMessage();
            message.setMessageId(intent.getStringExtra("messageId"));
            message.setTitle(intent.getStringExtra("title"));
            message.setContent(intent.getStringExtra("content"));
            target.onMessage(context, message);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dispatch(context, intent, this);
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /**
     * This stub never calls it, since dispatch has no action for it, unlike the SDK, which calls
     * it when a notification set to open nothing is clicked.
     */
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }
}
