/*
 * Binds the new-games strip's RecyclerView into VHNewGameList.rvNewGame; bindView calls this
 * before setting the layout manager, since rvNewGame is null until then.
 */
package com.veltatix.hm.gamecore.ui.frag.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veltatix.hm.gamecore.R;

public class RecommendFragment$VHNewGameList_ViewBinding implements Unbinder {
  public RecommendFragment$VHNewGameList_ViewBinding(RecommendFragment.VHNewGameList target,
      View source) {
    target.rvNewGame = Utils.findRequiredViewAsType(source, R.id.rv_new_game, "field 'rvNewGame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
