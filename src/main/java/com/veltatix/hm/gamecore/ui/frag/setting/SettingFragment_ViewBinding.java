/*
 * Populates SettingFragment's view fields and click listeners from the inflated layout;
 * ButterKnife.bind constructs this class by reflection from the name SettingFragment_ViewBinding.
 * Each lookup is required, so a missing id throws and names the field or method from the
 * description string. Three clickable views get listener objects that receive both this binding
 * and the target fragment.
 */
package com.veltatix.hm.gamecore.ui.frag.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.setting.listeners.CheckVersionClickListener;
import app.setting.listeners.ClearCacheClickListener;
import app.setting.listeners.LogoutClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        target.layoutPushSetting = Utils.findRequiredViewAsType(source, R.id.layout_push_setting, "field 'layoutPushSetting'", LinearLayout.class);
        target.layoutInstallSetting = Utils.findRequiredViewAsType(source, R.id.layout_install_setting, "field 'layoutInstallSetting'", LinearLayout.class);
        target.layoutDelApkSetting = Utils.findRequiredViewAsType(source, R.id.layout_del_apk_setting, "field 'layoutDelApkSetting'", LinearLayout.class);
        // Typed as plain View because the fragment only changes its visibility.
        target.vNewVersionDot = Utils.findRequiredView(source, R.id.v_new_version_dot, "field 'vNewVersionDot'");
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        View view;
        // One local variable is reused for each listener-only lookup, since these views are not
        // stored on the fragment.
        view = Utils.findRequiredView(source, R.id.layout_check_version, "method 'onCheckVersionClick'");
        view.setOnClickListener(new CheckVersionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClearCacheClick'");
        view.setOnClickListener(new ClearCacheClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
        view.setOnClickListener(new LogoutClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
