/*
 * Forwards a debounced click on the get-code control of the verification-code login screen to the
 * fragment's onGetVCodeClick; requesting the code happens there.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment;
import com.veltatix.hm.gamecore.ui.frag.user.LoginValidCodeFragment_ViewBinding;

public class GetVCodeClickListener extends DebouncingOnClickListener{
    public final LoginValidCodeFragment fragment;

    public GetVCodeClickListener(LoginValidCodeFragment_ViewBinding binding, LoginValidCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onGetVCodeClick(v);
    }
}
