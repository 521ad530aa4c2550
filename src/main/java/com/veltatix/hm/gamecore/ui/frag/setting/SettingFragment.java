/*
 * Drives the settings screen: ButterKnife fills the view fields, onActivityCreated labels three
 * toggle rows and syncs their switches with ConfigPrefs, shows a dot when Bugly reports a newer
 * build, and fills in the version name and the cache directory's size. The click handlers log out
 * and close the host activity, ask Bugly for an upgrade, or wipe the cache directory. Views must
 * be bound in createContentView before onActivityCreated touches them.
 */
package com.veltatix.hm.gamecore.ui.frag.setting;

import app.common.util.AppHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cache.AppConstants;
import app.cache.AppContext;
import app.download.ToastUtil;
import app.api.client.HttpUtils;
import app.storage.ConfigPrefs;
import app.base.fragment.BaseFragment;

import butterknife.ButterKnife;

import com.veltatix.hm.gamecore.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class SettingFragment extends BaseFragment {
    public LinearLayout layoutPushSetting;
    public LinearLayout layoutInstallSetting;
    public LinearLayout layoutDelApkSetting;
    public View vNewVersionDot;
    public TextView tvVersion;
    public TextView tvCacheSize;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentView, Bundle savedInstanceState) {
        // With a non-null root the inflater attaches the layout to contentView and returns
        // contentView itself, so binding runs against that container.
        View rootView = inflater.inflate(R.layout.frag_setting, contentView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup titleView, Bundle savedInstanceState) {
        // Inflated unattached; the caller gets the view back and places it.
        return inflater.inflate(R.layout.title_back, titleView, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitleRes(R.string.setting_center);

        //init View
        ((TextView) layoutPushSetting.findViewById(R.id.tv_label)).setText(R.string.allow_push);
        ((TextView) layoutInstallSetting.findViewById(R.id.tv_label)).setText(R.string.auto_install);
        ((TextView) layoutDelApkSetting.findViewById(R.id.tv_label)).setText(R.string.auto_delete_apk);

        // Each row reuses one layout holding a tv_label and an sw_button, so the same ids are
        // looked up inside each row's container.
        SwitchButton swPush = layoutPushSetting.findViewById(R.id.sw_button);
        SwitchButton swInstall = layoutInstallSetting.findViewById(R.id.sw_button);
        SwitchButton swDelApk = layoutDelApkSetting.findViewById(R.id.sw_button);

        // Switches get their stored state before listeners are attached, so this initial
        // setChecked does not write back to preferences. The push flag is read straight from prefs
        // under auto_push and counts as on when missing.
        swPush.setChecked(ConfigPrefs.getInstance().prefs.getBoolean("auto_push", true));
        swInstall.setChecked(ConfigPrefs.getInstance().isAutoInstall());
        swDelApk.setChecked(ConfigPrefs.getInstance().isAutoDelete());

        // Each toggle persists at once with apply(), which writes to disk asynchronously.
        swPush.setOnCheckedChangeListener((buttonView, isChecked) -> ConfigPrefs.getInstance().prefs.edit().putBoolean("auto_push", isChecked).apply());
        swInstall.setOnCheckedChangeListener((buttonView, isChecked) -> ConfigPrefs.getInstance().prefs.edit().putBoolean("auto_install", isChecked).apply());
        swDelApk.setOnCheckedChangeListener((buttonView, isChecked) -> ConfigPrefs.getInstance().prefs.edit().putBoolean("auto_del_apk", isChecked).apply());

        UpgradeInfo info = Beta.getUpgradeInfo();
        // Null info means Bugly has no upgrade data; the dot is only ever made visible here. A
        // remote versionCode of 12 over a local 11 shows it, while equal codes leave it as the
        // layout set it.
        if (info != null && info.versionCode > AppConstants.versionCode) {
            vNewVersionDot.setVisibility(View.VISIBLE);
        }

        tvVersion.setText(AppConstants.versionName);
        // Size is measured once on creation and is not re-measured while the screen stays open.
        tvCacheSize.setText(HttpUtils.formatFileSize(HttpUtils.getFileSize(AppContext.getCacheDir())));

    }

    public void onLogoutClick(View v) {
        AppHelper.logout();
        host.finish();
    }

    public void onCheckVersionClick(View v) {
        Beta.checkUpgrade();
    }

    public void onClearCacheClick(View v) {
        HttpUtils.deleteRecursively(AppContext.getCacheDir());
        ToastUtil.showToastRes(host, R.string.clear_complete);
        // Text is set directly rather than re-measuring the just-emptied directory.
        tvCacheSize.setText("0 B");
    }
}
