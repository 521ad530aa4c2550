/*
 * Binds the banner row's Banner view from R.id.banner_home onto VHBanner's bannerHome field; the
 * quoted text names that field if the required view is absent.
 */
package com.veltatix.hm.gamecore.ui.frag.main;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veltatix.hm.gamecore.R;
import com.ms.banner.Banner;

public class RecommendFragment$VHBanner_ViewBinding implements Unbinder {
  public RecommendFragment$VHBanner_ViewBinding(RecommendFragment.VHBanner target, View source) {
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
  }

  @Override
  public void unbind() {
  }
}
