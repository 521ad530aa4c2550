/*
 * Forwards a debounced click on the login screen's register link to LoginFragment.onRegisterClick,
 * which moves the user on to registration.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.LoginFragment;
import com.veltatix.hm.gamecore.ui.frag.user.LoginFragment_ViewBinding;

public class RegisterNavClickListener extends DebouncingOnClickListener {
    public final LoginFragment fragment;

    public RegisterNavClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        fragment.onRegisterClick(v);
    }

}
