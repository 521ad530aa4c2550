/*
 * Opens the user protocol page in the app's web view screen when it is clicked on the registration
 * form, starting that screen from the fragment's host with a fixed address.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.activity.WebViewActivity;
import com.veltatix.hm.gamecore.ui.frag.user.RegisterFragment;
import com.veltatix.hm.gamecore.ui.frag.user.RegisterFragment_ViewBinding;

public class UserProtocolClickListener extends DebouncingOnClickListener{
    public final RegisterFragment fragment;

    public UserProtocolClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        WebViewActivity.start(fragment.host, "http://portal.example/user-protocol");
    }

}
