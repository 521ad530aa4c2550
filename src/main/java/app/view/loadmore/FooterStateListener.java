/*
 * Callbacks that switch a load-more footer between loading, no-more and error states.
 */
package app.view.loadmore;

import android.view.View;

public interface FooterStateListener{

    void showLoading(View footer);

    void showNoMore(View footer, boolean isEmpty);

    void showError(View footer, int errorCode, String errorMessage);
}
