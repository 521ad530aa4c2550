// Stand-in for AndPermission's request screen (not served here): asks the system, then answers the waiting request.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionActivity extends Activity {
    public static final String KEY = "permission_request";
    private static final SparseArray<PermissionRequest> REQUESTS = new SparseArray<>();
    private static int nextKey;

    public static synchronized int register(PermissionRequest request) {
        REQUESTS.put(++nextKey, request);
        return nextKey;
    }

    private PermissionRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int key = getIntent().getIntExtra(KEY, 0);
        synchronized (PermissionActivity.class) {
            request = REQUESTS.get(key);
            REQUESTS.remove(key);
        }
        if (request == null) {
            finish();
        } else {
            requestPermissions(request.getPermissions(), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        if (grantResults.length == 0 && request != null) { // the request was interrupted
            denied.addAll(Arrays.asList(request.getPermissions()));
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        finish();
        if (request != null) {
            request.deliver(denied);
        }
    }
}
