/*
 * Forwards a debounced click on the register link of the verification-code login screen to the
 * fragment's onRegisterClick, which moves the user on to registration.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment;
import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment_ViewBinding;

public class ValidCodeRegisterNavClickListener extends DebouncingOnClickListener {
    public final LoginValidCodeFragment fragment;

    public ValidCodeRegisterNavClickListener(LoginValidCodeFragment_ViewBinding binding, LoginValidCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onRegisterClick(v);
    }
}
