// Stand-in for AndPermission's PermissionRequest (not served here): a small working replacement, only the members this app calls.
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private final Context context;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Context context, String... permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        for (String p : permissions) {
            // Context.checkSelfPermission, like the Activity.requestPermissions call in
            // PermissionActivity, exists only from API 23, and this stub makes no version check,
            // while AndPermission itself takes a separate path below API 23.
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(context, PermissionActivity.class)
                        .putExtra(PermissionActivity.KEY, PermissionActivity.register(this));
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }
        deliver(new ArrayList<>());
    }

    /** Requested permissions, for PermissionActivity. */
    public String[] getPermissions() {
        return permissions;
    }

    /** Calls onGranted with all permissions when deniedList is empty, else onDenied with deniedList. */
    public void deliver(List<String> deniedList) {
        Action<List<String>> action = deniedList.isEmpty() ? granted : denied;
        if (action != null) {
            action.onAction(deniedList.isEmpty() ? new ArrayList<>(Arrays.asList(permissions)) : deniedList);
        }
    }
}
