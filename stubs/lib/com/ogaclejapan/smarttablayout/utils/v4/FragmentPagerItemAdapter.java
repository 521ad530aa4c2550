// Stand-in for SmartTabLayout utils-v4 FragmentPagerItemAdapter (not served here): a small working replacement, only the members this app calls.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Adds each page's fragment to the pager (tag "android:switcher:<pagerId>:<position>"), hides it when the pager
 * drops it (shown again on return, state kept), and gives only the current page the user-visible hint.
 */
public class FragmentPagerItemAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final FragmentPagerItems pages;
    private final SparseArray<Fragment> holder = new SparseArray<>();
    private FragmentTransaction transaction;
    private Fragment primary;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        this.fragmentManager = fm;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    public Fragment getPage(int position) {
        return holder.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = pages.get(position).instantiate(container.getContext(), position);
            transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        holder.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        // SmartTabLayout's adapter, through FragmentPagerAdapter, detaches the fragment here and
        // destroys its view until the page returns. This stub only hides it, so the fragment's
        // view and state stay alive while it is off screen.
        transaction.hide((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primary) return;
        if (primary != null) {
            primary.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
        primary = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            FragmentTransaction t = transaction;
            transaction = null;
            t.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
