/*
 * Debounced click listener for a navigation button on the verification-code login screen; the
 * field below holds the fragment it serves.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment;
import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment_ViewBinding;

/**
 * Forwards to LoginValidCodeFragment.onPassLoginClick. This differs from
 * ValidCodeLoginNavClickListener, which targets LoginFragment.onValidCodeLoginClick.
 */
public class ValidCodeLoginNavButtonClickListener extends DebouncingOnClickListener {
    /**
     * This listener holds the fragment for its own lifetime, so the fragment stays reachable as
     * long as the listener is.
     */
    public final LoginValidCodeFragment fragment;

    public ValidCodeLoginNavButtonClickListener(LoginValidCodeFragment_ViewBinding binding, LoginValidCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onPassLoginClick(v);
    }
}
