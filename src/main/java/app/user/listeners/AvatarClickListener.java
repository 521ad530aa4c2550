/*
 * Forwards a debounced click on the avatar in the edit-user-info screen to the fragment's
 * onAvatarClick with the clicked view; choosing a new picture is handled there.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.EditUserInfoFragment;
import com.veltatix.hm.gamecore.ui.frag.user.EditUserInfoFragment_ViewBinding;

public class AvatarClickListener extends DebouncingOnClickListener {
    public final EditUserInfoFragment fragment;

    public AvatarClickListener(EditUserInfoFragment_ViewBinding binding, EditUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onAvatarClick(v);
    }
}
