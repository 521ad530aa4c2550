/*
 * Forwards a debounced click on a profile-screen login button to MineFragment.onLoginClick, the
 * same target MineLoginClickListener calls.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.MineFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MineFragment_ViewBinding;

public class MineLoginButtonClickListener extends DebouncingOnClickListener {
    public final MineFragment fragment;

    public MineLoginButtonClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick(v);
    }
}
