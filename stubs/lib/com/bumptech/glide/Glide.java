// Stand-in for Glide 4 (not served here): a small working replacement, only the members this app calls.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public final class Glide {
    private Glide() { }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    /**
     * No lifecycle binding here, unlike Glide, which pauses and clears a fragment's requests along
     * with the fragment.
     */
    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.getContext());
    }
}
