package app.lifecycle;

/**
 * BaseFragment calls this after super.onStart(), only when its presenter implements it.
 */
public interface StartListener {

    /**
     * 在 host.onStart() 处回调
     */
    void onStart();

}
