package app.image.loader;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import c.c.a.c_2;
import c.c.a.h.f_2;
import c.c.a.k;
import c.c.a.m;
import f.a.a.a.b_2;

public class ScopedImageLoader implements ImageLoader {

    public Activity activity;
    public Fragment fragment;

    public ScopedImageLoader(Activity activity) {
        this.activity = activity;
    }

    public ScopedImageLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    public void load(String url, ImageView imageView, int placeHolder) {
        m requestManager;
        if (fragment != null) {
            requestManager = c_2.a(fragment);
        } else if (activity != null) {
            requestManager = c_2.a(activity);
        } else {
            return;
        }
        k request = requestManager.c();
        request.F = url;
        request.L = true;
        ((k) ((k) request.b(placeHolder)).a(0)).a(f_2.j()).a(imageView);
    }

    public void load(String url, ImageView view) {
        m requestManager;
        if (fragment != null) {
            requestManager = c_2.a(fragment);
        } else if (activity != null) {
            requestManager = c_2.a(activity);
        } else {
            return;
        }
        k request = requestManager.c();
        request.F = url;
        request.L = true;
        ((k) ((k) request.b(0)).a(0)).a(view);
    }

    public void load(String url, ImageView imageView, int radius, Integer placeHolder) {
        b_2 transform = new b_2(radius, 0);
        m requestManager;
        if (fragment != null) {
            requestManager = c_2.a(fragment);
        } else if (activity != null) {
            requestManager = c_2.a(activity);
        } else {
            return;
        }
        k request = requestManager.c();
        request.F = url;
        request.L = true;
        ((k) ((k) request.b(placeHolder.intValue())).a(0)).a((f_2) new f_2().a(transform, true)).a(imageView);
    }
}
