/*
 * Routes a click on a title back button to its ContainerActivity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.ui.nav;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final ContainerActivity activity;
    public BackClickListener(ContainerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
