/*
 * Switches between a main view and loading, reload and empty views inflated lazily from ViewStubs
 * in layout_loading. Each show method hides the main view and any status views that already exist.
 * It inflates its own stub on the first call and afterwards only makes that view visible. The
 * empty-view setters call showEmpty first, so the holder exists before its fields are set.
 */
package app.view.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltatix.hm.gamecore.R;

/**
 * 在主视图、加载中、重新加载和空视图之间切换
 */

public class LoadStatusView extends BaseStatusView {

    /**
     * A ViewStub inflates only once, so the inflated views below are kept and reused; null means
     * the view has not been shown yet.
     */
    public ViewStub loadingStub;
    public ViewStub reloadStub;
    public ViewStub emptyStub;

    public EmptyViewHolder emptyView;
    public View loadingView;
    public View reloadView;
    public View emptyContentView;

    public LoadStatusView(Context context) {
        super(context, null);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout inside this FrameLayout.
        View contentView = inflater.inflate(R.layout.layout_loading, this);
        loadingStub = contentView.findViewById(R.id.viewstub_loading);
        reloadStub = contentView.findViewById(R.id.viewstub_reload);
        emptyStub = contentView.findViewById(R.id.viewstub_empty);
    }

    @Override
    public void showEmpty() {
        if(getMainView()!=null) {
            getMainView().setVisibility(GONE);
        }

        // The first call builds the holder from the inflated view; later calls only show it again.
        if(emptyContentView==null) {
            emptyContentView = emptyStub.inflate();
            emptyView = new EmptyViewHolder();
            emptyView.image = emptyContentView.findViewById(R.id.iv_empty);
            emptyView.mainTitle = emptyContentView.findViewById(R.id.tv_main_empty_title);
            emptyView.viceTip = emptyContentView.findViewById(R.id.tv_vice_empty_tip);
        }else {
            emptyContentView.setVisibility(VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }

        if (reloadView != null) {
            reloadView.setVisibility(GONE);
        }


    }

    public void setEmptyImage(int resId) {
        // Setting the image also switches the view to the empty state.
        showEmpty();
        emptyView.image.setImageResource(resId);
    }

    public void setMainEmptyTitle(String title) {
        showEmpty();
        emptyView.mainTitle.setText(title);
    }

    public void setViceEmptyTitle(String tip) {
        showEmpty();
        emptyView.viceTip.setText(tip);
    }

    @Override
    public void showReload() {
        if(getMainView()!=null) {
            getMainView().setVisibility(GONE);
        }

        if (reloadView == null) {
            reloadView = reloadStub.inflate();
            // The click listener is attached once, on first inflation, and routes to
            // onReloadClick.
            reloadView.setOnClickListener(new ReloadClickListener(this));
        }else{
            reloadView.setVisibility(VISIBLE);
        }

        if(loadingView!=null) {
            loadingView.setVisibility(GONE);
        }
        if(emptyContentView!=null){
            emptyContentView.setVisibility(GONE);
        }

    }

    @Override
    public void showMain() {
        // showMain never inflates a stub; it only hides status views that already exist.
        if(getMainView()!=null) {
            getMainView().setVisibility(VISIBLE);
        }
        if(emptyContentView!=null){
            emptyContentView.setVisibility(GONE);
        }

        if(loadingView!=null){
            loadingView.setVisibility(GONE);
        }

        if(reloadView!=null){
            reloadView.setVisibility(GONE);
        }

    }

    @Override
    public void showLoading() {
        if(getMainView()!=null) {
            getMainView().setVisibility(GONE);
        }
        if(loadingView==null) {
            loadingView = loadingStub.inflate();
        }else{
            loadingView.setVisibility(VISIBLE);
        }

        if(reloadView!=null) {
            reloadView.setVisibility(GONE);
        }

        if(emptyContentView!=null){
            emptyContentView.setVisibility(GONE);
        }
    }

    static private class EmptyViewHolder {
        public ImageView image;
        public TextView mainTitle;
        public TextView viceTip;
    }

}
