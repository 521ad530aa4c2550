package app.lifecycle;

/**
 * BaseFragment calls this after super.onStop(), only when its presenter implements it.
 */
public interface StopListener {

    /**
     * 在 host.onStop() 处回调
     */
    void onStop();

}
