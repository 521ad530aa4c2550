/*
 * Forwards a debounced click on the login screen's switch control to
 * LoginFragment.onValidCodeLoginClick, which switches to logging in with a verification code.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.LoginFragment;
import com.veltatix.hm.gamecore.ui.frag.user.LoginFragment_ViewBinding;

public class ValidCodeLoginNavClickListener extends DebouncingOnClickListener {
    public final LoginFragment fragment;

    public ValidCodeLoginNavClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        fragment.onValidCodeLoginClick(v);
    }

}
