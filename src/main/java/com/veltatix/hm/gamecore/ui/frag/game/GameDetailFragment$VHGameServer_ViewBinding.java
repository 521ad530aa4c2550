/*
 * Stores the server-time and server-name text views of one server row on a VHGameServer holder,
 * finding each id under the row's root view; unbind is empty, so the references stay in place.
 */
package com.veltatix.hm.gamecore.ui.frag.game;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.veltatix.hm.gamecore.R;

public class GameDetailFragment$VHGameServer_ViewBinding implements Unbinder {
  public GameDetailFragment$VHGameServer_ViewBinding(GameDetailFragment.VHGameServer target,
      View source) {
    target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
