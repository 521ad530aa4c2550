package app.user.listeners;

import android.view.View;

import binding.click.DebouncingClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.MineFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MineFragment_ViewBinding;

/**
 * Forwards the edit-info tap to MineFragment.onEditUserInfo and passes the clicked view unchanged.
 */
public class EditUserInfoClickListener extends DebouncingClickListener {
    public final MineFragment fragment;

    public EditUserInfoClickListener(MineFragment_ViewBinding $builder, MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onEditUserInfo(v);
    }
}
