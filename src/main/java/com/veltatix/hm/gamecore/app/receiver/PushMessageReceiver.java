/*
 * Receives push SDK notification callbacks and only logs the title, summary and raw extra string
 * for clicks with no action and for opened notifications. No navigation happens here.
 */
package com.veltatix.hm.gamecore.app.receiver;

import android.content.Context;

import app.download.AppLogger;

import com.alibaba.sdk.android.push.MessageReceiver;

public class PushMessageReceiver extends MessageReceiver {
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        AppLogger.logger.info("PushMessageReceiver", "onNotificationClickedWithNoAction %s, %s, %s", title, summary, extraMap);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        AppLogger.logger.info("PushMessageReceiver", "onNotificationOpened %s, %s, %s", title, summary, extraMap);
    }
}
