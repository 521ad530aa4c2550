/*
 * Inflates the footer_load_more layout and implements FooterStateListener by toggling its text and
 * loading views. The footer argument is ignored, and this view itself is changed. The view is
 * enabled only in the error state.
 */
package app.view.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatix.hm.gamecore.R;

public class LoadMoreFooterView extends RelativeLayout implements FooterStateListener {

  public TextView footerText;
  public View loadingView;

  public LoadMoreFooterView(Context context) {
    super(context, null, 0);
    LayoutInflater.from(getContext()).inflate(R.layout.footer_load_more, this);
    footerText = findViewById(R.id.tv_footer);
    loadingView = findViewById(R.id.loading_footer_view);
  }

  public View getLoadMoreView() {
    return this;
  }

  @Override
  public final void showLoading(View footer) {
    // The text is set while it is hidden, so it is ready when another state shows it.
    footerText.setVisibility(GONE);
    footerText.setText(R.string.load_more_loading);
    loadingView.setVisibility(View.VISIBLE);
    setEnabled(false);
  }

  @Override
  public final void showError(View footer, int errorCode, String errorMessage) {
    loadingView.setVisibility(GONE);
    footerText.setVisibility(View.VISIBLE);
    footerText.setText(R.string.load_more_fail);
    setEnabled(true);
  }

  @Override
  public final void showNoMore(View footer, boolean isEmpty) {
    // When isEmpty is true nothing changes, and the footer keeps its previous state.
    if (!isEmpty) {
      loadingView.setVisibility(GONE);
      footerText.setVisibility(View.VISIBLE);
      footerText.setText(R.string.load_more_no_more);
      setEnabled(false);
    }
  }
}
