package app.image.loader;

import android.app.Activity;
import android.content.ComponentCallbacks;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImageLoaderProvider {

    public static Map<ComponentCallbacks, ImageLoader> managers = new WeakHashMap<>();

    public static ImageLoader get(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        ImageLoader loader = managers.get(activity);
        if (loader == null) {
            loader = new ScopedImageLoader(activity);
            managers.put(activity, loader);
        }
        return loader;
    }

    public static ImageLoader get(Fragment fragment) {
        if (fragment == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        if (fragment.isDetached()) {
            throw new IllegalArgumentException("fragment is detached");
        }
        ImageLoader loader = managers.get(fragment);
        if (loader == null) {
            loader = new ScopedImageLoader(fragment);
            managers.put(fragment, loader);
        }
        return loader;
    }

}
