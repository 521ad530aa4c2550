/*
 * Forwards a debounced click on the settings screen's clear-cache control to the fragment's
 * onClearCacheClick, passing the clicked view; the clearing itself happens in that fragment
 * method.
 */
package app.setting.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.setting.SettingFragment;
import com.veltatix.hm.gamecore.ui.frag.setting.SettingFragment_ViewBinding;

public class ClearCacheClickListener extends DebouncingOnClickListener {
    public final SettingFragment fragment;

    public ClearCacheClickListener(SettingFragment_ViewBinding binding, SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClearCacheClick(v);
    }
}
