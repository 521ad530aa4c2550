/*
 * Forwards a debounced click on the settings screen's logout control to the fragment's
 * onLogoutClick with the clicked view; the logout work itself lives in that fragment method.
 */
package app.setting.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.setting.SettingFragment;
import com.veltatix.hm.gamecore.ui.frag.setting.SettingFragment_ViewBinding;

public class LogoutClickListener extends DebouncingOnClickListener {
    public final SettingFragment fragment;

    public LogoutClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onLogoutClick(v);
    }
}
