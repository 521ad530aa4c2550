package app.user.listeners;

import android.view.View;

import binding.click.DebouncingClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.MineFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MineFragment_ViewBinding;

/**
 * One of two MineFragment listeners that both forward to onLoginClick; this one holds no state.
 */
public class MineLoginClickListener extends DebouncingClickListener {
    public final MineFragment fragment;

    public MineLoginClickListener(MineFragment_ViewBinding $builder, MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick(v);
    }
}
