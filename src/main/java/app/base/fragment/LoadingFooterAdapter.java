/*
 * Adapter with a single row that holds a loading status view of fixed height; ListFragment uses it
 * as a placeholder until list data replaces it.
 */
package app.base.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.view.status.BaseStatusView;
import app.view.status.LoadStatusView;

public class LoadingFooterAdapter  extends RecyclerView.Adapter {

    public BaseStatusView footerView;

    public LoadingFooterAdapter(Context context, int loadingHeight) {
        super();
        // 创建一个指定高度的footer view
        LoadStatusView loadView = new LoadStatusView(context);
        // The height comes from the caller, and the width fills the parent.
        loadView.setLayoutParams(new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        this.footerView = loadView;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the data.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps the same footerView instance.
        return new FooterHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding puts the view back into its loading state, which replaces a reload state set
        // earlier by showReloadFooter.
        footerView.showLoading();
    }


    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder() {
            super(footerView);
        }
    }
}
