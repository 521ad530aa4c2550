// Stand-in for AndPermission's Action (not served here): a small working replacement, only the members this app calls.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
