/*
 * Click handler for a fragment's title back button: it calls the host's onBackPressed unless
 * interceptBackClick returns true.
 */
package app.base.fragment;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final BaseFragment fragment;

    public BackClickListener(BaseFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.interceptBackClick(view)) {
            fragment.host.onBackPressed();
        }
    }

}
