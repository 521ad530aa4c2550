/*
 * FrameLayout base for status views that holds the main content view and a reload listener,
 * leaving the StatusController switching to subclasses.
 */
package app.view.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseStatusView extends FrameLayout implements StatusController,
        StatusMarker {


    public View mainView;
    public OnReloadListener reloadListener;

    public BaseStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void onReloadClick(View v) {
        // Loading is shown before the listener runs, and it is still shown when no listener is
        // set.
        showLoading();
        if(reloadListener!=null){
            reloadListener.onReloadClick(v);
        }
    }


    public View getMainView() {
        return mainView;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public void setReloadClickListener(OnReloadListener l) {
        this.reloadListener = l;
    }

}
