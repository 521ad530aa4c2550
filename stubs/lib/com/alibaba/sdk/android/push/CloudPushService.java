// Stand-in for Aliyun push (not served here): registers locally with a stable device id; no network.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ta.utdid2.device.UTDevice;

public class CloudPushService {
    public Class<?> pushIntentService;

    /**
     * This never calls onFailed and uses no network: the id always arrives through onSuccess,
     * posted to the main thread, unlike the SDK, which registers with the push server and can
     * report failure.
     */
    public void register(Context context, final CommonCallback callback) {
        final String id = UTDevice.getUtdid(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(id);
            }
        });
    }

    public void setPushIntentService(Class<?> serviceClass) {
        pushIntentService = serviceClass;
    }
}
