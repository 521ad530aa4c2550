/*
 * Callback for a click on the reload view, made after loading is already shown.
 */
package app.view.status;

import android.view.View;

public interface OnReloadListener {


    void onReloadClick(View v);

}
