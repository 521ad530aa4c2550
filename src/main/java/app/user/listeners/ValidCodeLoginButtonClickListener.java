/*
 * Forwards a debounced click on the verification-code login screen's login button to the
 * fragment's onLoginClick, which carries out the login with the entered code.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment;
import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment_ViewBinding;

public class ValidCodeLoginButtonClickListener extends DebouncingOnClickListener {
    public final LoginValidCodeFragment fragment;

    public ValidCodeLoginButtonClickListener(LoginValidCodeFragment_ViewBinding binding, LoginValidCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLoginClick(v);
    }
}
