/*
 * Click handler for the reload view that forwards to LoadStatusView.onReloadClick, which shows
 * loading and then notifies the listener.
 */
package app.view.status;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener{

    public final LoadStatusView statusView;

    public ReloadClickListener(LoadStatusView loadStatusView) {
        statusView = loadStatusView;
    }


    @Override
    public void onClick(View v) {
        statusView.onReloadClick(v);
    }
}
