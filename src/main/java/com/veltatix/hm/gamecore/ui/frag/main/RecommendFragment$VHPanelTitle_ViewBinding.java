/*
 * Binds the section-title TextView into VHPanelTitle.tvPanelTitle, which bind later fills with the
 * title string that buildItems placed in each code-1 row.
 */
package com.veltatix.hm.gamecore.ui.frag.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veltatix.hm.gamecore.R;

public class RecommendFragment$VHPanelTitle_ViewBinding implements Unbinder {
  public RecommendFragment$VHPanelTitle_ViewBinding(RecommendFragment.VHPanelTitle target,
      View source) {
    target.tvPanelTitle = Utils.findRequiredViewAsType(source, R.id.tv_panel_title, "field 'tvPanelTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
