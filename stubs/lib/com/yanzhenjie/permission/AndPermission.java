// Stand-in for AndPermission 2.0 (not served here): a small working replacement, only the members this app calls.
package com.yanzhenjie.permission;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.option.Option;

public final class AndPermission {
    private AndPermission() {
    }

    public static Option with(Fragment fragment) {
        return new Option(fragment.getContext());
    }
}
