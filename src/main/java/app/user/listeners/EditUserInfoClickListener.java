/*
 * Forwards a debounced click on the profile screen's edit control to MineFragment.onEditUserInfo
 * with the clicked view; opening the editor happens in that method.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.MineFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MineFragment_ViewBinding;

public class EditUserInfoClickListener extends DebouncingOnClickListener {
    public final MineFragment fragment;

    public EditUserInfoClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onEditUserInfo(v);
    }
}
