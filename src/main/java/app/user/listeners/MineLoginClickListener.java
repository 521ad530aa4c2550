/*
 * Forwards a debounced click on the profile screen to MineFragment.onLoginClick, the same method
 * MineLoginButtonClickListener calls.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.MineFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MineFragment_ViewBinding;

public class MineLoginClickListener extends DebouncingOnClickListener {
    public final MineFragment fragment;

    public MineLoginClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick(v);
    }
}
