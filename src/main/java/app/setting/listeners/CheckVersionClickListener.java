/*
 * Forwards a debounced click on the settings screen's version-check control to the fragment's
 * onCheckVersionClick, passing the clicked view; the actual check happens in that fragment method.
 */
package app.setting.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.setting.SettingFragment;
import com.veltatix.hm.gamecore.ui.frag.setting.SettingFragment_ViewBinding;

public class CheckVersionClickListener extends DebouncingOnClickListener {
    public final SettingFragment fragment;

    public CheckVersionClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onCheckVersionClick(v);
    }
}
