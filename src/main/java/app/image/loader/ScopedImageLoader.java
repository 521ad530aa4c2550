/*
 * Loads images from a URL into an ImageView through Glide. Each request is tied to the fragment if
 * one was given, else to the activity. Every load overload picks the request manager in that order
 * and returns silently when neither is set. The overloads differ only in the placeholder and
 * transformation they apply: circle crop, none, or rounded corners.
 */
package app.image.loader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ScopedImageLoader implements ImageLoader {

    /**
     * Each constructor sets only one of these fields, and load checks fragment first.
     */
    public Activity activity;
    public Fragment fragment;

    public ScopedImageLoader(Activity activity) {
        this.activity = activity;
    }

    public ScopedImageLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows placeHolder while loading, passes 0 as the error resource, and crops the result to a
     * circle.
     */
    public void load(String url, ImageView imageView, int placeHolder) {
        RequestManager requestManager;
        if (fragment != null) {
            requestManager = Glide.with(fragment);
        } else if (activity != null) {
            requestManager = Glide.with(activity);
        } else {
            // With no scope set nothing is loaded, and the view keeps its current image.
            return;
        }
        RequestBuilder<Drawable> request = requestManager.asDrawable().load(url);
        request.placeholder(placeHolder).error(0).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void load(String url, ImageView view) {
        RequestManager requestManager;
        if (fragment != null) {
            requestManager = Glide.with(fragment);
        } else if (activity != null) {
            requestManager = Glide.with(activity);
        } else {
            return;
        }
        RequestBuilder<Drawable> request = requestManager.asDrawable().load(url);
        // Passes 0 for both placeholder and error, and applies no transformation.
        request.placeholder(0).error(0).into(view);
    }

    /**
     * radius goes to RoundedCornersTransformation with a margin of 0. placeHolder is unboxed at
     * the end, so a null value throws NullPointerException before into is reached.
     */
    public void load(String url, ImageView imageView, int radius, Integer placeHolder) {
        RoundedCornersTransformation transform = new RoundedCornersTransformation(radius, 0);
        RequestManager requestManager;
        if (fragment != null) {
            requestManager = Glide.with(fragment);
        } else if (activity != null) {
            requestManager = Glide.with(activity);
        } else {
            return;
        }
        RequestBuilder<Drawable> request = requestManager.asDrawable().load(url);
        request.placeholder(placeHolder.intValue()).error(0).apply(RequestOptions.bitmapTransform(transform)).into(imageView);
    }
}
