// Stand-in for SmartTabLayout utils-v4 FragmentPagerItem (not served here): a small working replacement, only the members this app calls.
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A page: its title and the fragment class made for it with the given arguments (the width is not kept). */
public class FragmentPagerItem {
    private final CharSequence title;
    private final Class<? extends Fragment> clazz;
    private final Bundle args;

    /**
     * The library keeps the width, which its pager adapter returns as the page width.
     */
    protected FragmentPagerItem(CharSequence title, float width, Class<? extends Fragment> clazz, Bundle args) {
        this.title = title;
        this.clazz = clazz;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return of(title, 1f, clazz, args);
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, width, clazz, args);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate(Context context, int position) {
        try {
            Fragment f = clazz.getConstructor().newInstance();
            if (args != null) f.setArguments(new Bundle(args));
            return f;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate " + clazz.getName(), e);
        }
    }
}
