/*
 * Forwards a debounced click on the login screen's login button to LoginFragment.onLoginClick with
 * the clicked view, where the login itself is done.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.LoginFragment;
import com.veltatix.hm.gamecore.ui.frag.user.LoginFragment_ViewBinding;

public class LoginClickListener extends DebouncingOnClickListener {
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick(v);
    }
}
