package app.lifecycle;

/**
 * BaseFragment calls this after super.onDestroy(), while the presenter is still attached.
 */
public interface DestroyListener extends LifecycleCallback {

    /**
     * 在 host.onDestroy() 处回调
     */
    void onDestroy();

}
