/*
 * Base class for request listeners. HttpTask calls onStart before the request, then exactly one of
 * onSuccess, onResult or onError, and then onComplete. Only onResult must be overridden. The
 * one-argument constructor sets fragment, and nothing here sets activity.
 */
package app.api.task;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.studio.game.core.net.http.ApiResponse;

/**
 * 数据加载回调
 */
public abstract class TaskCallback<T> {

    public Fragment fragment;
    public FragmentActivity activity;

    public TaskCallback() {
    }

    public TaskCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
    }

    /**
     * 结果为空或从缓存读取数据时调用
     */
    public void onSuccess(ApiResponse<T> response) {
    }

    /**
     * 数据执行结果调用
     */
    public abstract void onResult(ApiResponse<T> response);

    /**
     * 结果错误
     */
    public void onError(ApiResponse<T> response) {
    }

    /**
     * 数据执行完成
     */
    public void onComplete(ApiResponse<T> response) {
    }
}
