/*
 * The four display states a status view switches between: empty, reload, main and loading.
 */
package app.view.status;

/**
 * 控制状态改变
 */
public interface StatusController {

    void showEmpty();

    void showReload();

    void showMain();

    void showLoading();

}
