package app.lifecycle;

/**
 * BaseFragment calls this after super.onPause(), only when its presenter implements it.
 */
public interface PauseListener {

    /**
     * 在 host.onPause() 处回调
     */
    void onPause();

}
