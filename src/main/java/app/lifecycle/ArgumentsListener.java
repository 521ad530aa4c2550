package app.lifecycle;

import android.os.Bundle;

/**
 * BaseFragment calls onArguments from onCreate; data is null when no arguments were set.
 */
public interface ArgumentsListener extends LifecycleCallback {

    /**
     * 用于处理参数数据
     *
     * @param data Fragment arguments
     */
    void onArguments(Bundle data);

}
