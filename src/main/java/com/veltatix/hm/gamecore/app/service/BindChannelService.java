/*
 * Worker-thread service, started through AppContext.startBindChannelService at startup, that posts
 * once per intent to /v1/user/record-channel and logs whether the server reported success.
 */
package com.veltatix.hm.gamecore.app.service;

import android.app.IntentService;
import android.content.Intent;

import app.download.AppLogger;
import com.studio.game.core.net.http.ApiResponse;
import app.api.client.HttpUtils;
import app.util.StringUtils;

public class BindChannelService extends IntentService {
    public BindChannelService() {
        super("BindChannelService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        AppLogger.logger.debug("BindChannelService", "start bind channel");
        ApiResponse res = HttpUtils.postRequest(false, StringUtils.append(new StringBuilder(), "/v1/user/record-channel"),
            null, null, null);
        // A failure is only logged with the server message, and nothing retries the request.
        if (res.success) {
            AppLogger.logger.debug("BindChannelService", "bind channel success");
        } else {
            AppLogger.logger.debug("BindChannelService", "bind channel fail ,%s", res.message);
        }
    }
}
