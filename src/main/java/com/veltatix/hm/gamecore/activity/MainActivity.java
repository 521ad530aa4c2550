/*
 * Main screen with a bottom radio bar that swaps a home fragment and a mine fragment in one
 * content container. onCreate binds the views, selects the home tab, then colours the status bar.
 * onTabClick keeps one fragment per tab, found by tag or created on first use. It hides the
 * previous fragment and shows or adds the new one in a single transaction.
 */
package com.veltatix.hm.gamecore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.nav.ContainerActivity;

import butterknife.ButterKnife;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MineFragment;

public class MainActivity extends ContainerActivity {

    public RadioGroup rgBottomBar;
    public RadioButton tbHome;

    /**
     * Fragment on screen now; null until the first tab switch.
     */
    public Fragment currentFragment;
    /**
     * Starts at 0, which no resource id uses, so the call from onCreate always gets past the
     * same-tab guard.
     */
    public int currentTabId;

    public void onTabClick(View v) {
        int tabId = v.getId();
        if (currentTabId == tabId) {
            return;
        }

        currentTabId = tabId;
        Fragment fragment = null;
        String fragmentTag = null;
        boolean isNewFragment = false;


        // Checking the group keeps the radio selection in step when the switch comes from code, as
        // it does in onCreate.
        rgBottomBar.check(tabId);
        FragmentManager fm = getSupportFragmentManager();

        switch (tabId) {
            case R.id.tb_home:
                fragmentTag = "tag_home";
                fragment = fm.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    fragment = HomeFragment.newInstance();
                    isNewFragment = true;
                }
                break;

            case R.id.tb_mine:
                fragmentTag = "tab_mine";
                fragment = fm.findFragmentByTag(fragmentTag);
                if (fragment == null) {
                    fragment = new MineFragment();
                    isNewFragment = true;
                }
                break;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Example: home is showing and mine is tapped for the first time, so home is hidden and
        // mine is added under "tab_mine". Tapping home again finds "tag_home", hides mine and
        // shows home.
        if (currentFragment != null && currentFragment != fragment) {
            // 隐藏当前的fragment
            fragmentTransaction.hide(currentFragment);
        }
        if (isNewFragment) {
            fragmentTransaction.add(R.id.content_layout, fragment, fragmentTag);
        } else {
            // 显示已有的fragment
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commit();
        currentFragment = fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must run before onTabClick, which reads tbHome and rgBottomBar through the
        // fields the binding sets.
        ButterKnife.bind(this);

        onTabClick(tbHome);

        applyStatusBarColor();
    }
}
