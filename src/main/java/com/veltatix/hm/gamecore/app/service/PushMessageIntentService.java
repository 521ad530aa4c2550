/*
 * Push intent service that OurApplication registers for notification events. Only
 * onNotificationOpened acts: it parses the extra string as JSON and routes by its integer type.
 * Type 1 opens the game detail screen with a long value, and type 2 opens a web view with a string
 * value. Every other callback is empty.
 */
package com.veltatix.hm.gamecore.app.service;

import android.content.Context;

import app.download.AppLogger;
import app.api.client.HttpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.activity.WebViewActivity;

import java.util.Map;

public class PushMessageIntentService extends AliyunMessageIntentService {

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }


    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        AppLogger.logger.info("PushMessageIntentService", "onNotificationOpened %s, %s, %s", title, summary, extraMap);

        // Notifications without extras open no screen.
        if (!HttpUtils.isNotBlank(extraMap)) {
            return;
        }

        JSONObject json = JSON.parseObject(extraMap);
        if (!json.containsKey("type")) {
            return;
        }

        // For {"type":1,"value":42} this routes to GameDetailActivity.start(context, 42). A type
        // other than 1 or 2 matches no case, and the notification opens nothing.
        int pushType = json.getIntValue("type");
        switch (pushType) {
            case 1:
                // getLongValue yields 0 when value is missing.
                GameDetailActivity.start(context, json.getLongValue("value"));
                break;
            case 2:
                WebViewActivity.start(context, json.getString("value"));
                break;
        }
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
    }

    @Override
    public void onNotificationReceivedInApp(Context context,
                                            String title,
                                            String summary,
                                            Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context,
                                                  String title,
                                                  String summary,
                                                  String extraMap) {
    }


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
    }
}
