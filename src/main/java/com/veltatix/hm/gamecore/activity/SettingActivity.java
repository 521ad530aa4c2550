/*
 * Settings screen hosting a new SettingFragment, with no start helper of its own.
 */
package com.veltatix.hm.gamecore.activity;

import androidx.fragment.app.Fragment;

import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.ui.frag.setting.SettingFragment;

public class SettingActivity extends ContainerActivity {
    @Override
    public Fragment injectFragment() {
        return new SettingFragment();
    }
}
