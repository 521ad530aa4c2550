/*
 * Wires the two text views of one activity row into a VHGameActivity holder, looking each id up
 * under the row's root view and storing it on the holder.
 */
package com.veltatix.hm.gamecore.ui.frag.game;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veltatix.hm.gamecore.R;

public class GameDetailFragment$VHGameActivity_ViewBinding implements Unbinder {
  public GameDetailFragment$VHGameActivity_ViewBinding(GameDetailFragment.VHGameActivity target,
      View source) {
    // The quoted field description appears in the error raised when the id is missing or holds a
    // view of another type.
    target.tvActType = Utils.findRequiredViewAsType(source, R.id.tv_act_type, "field 'tvActType'", TextView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tvActName'", TextView.class);
  }

  /**
   * Unbinding does nothing, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
