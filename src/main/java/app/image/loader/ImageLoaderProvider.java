/*
 * Hands out one ImageLoader per activity or fragment. The loaders are cached in a shared static
 * WeakHashMap keyed by the screen object, and each loader is held only through a WeakReference.
 * Each get call reuses a loader that is still reachable and otherwise builds and stores a new
 * ScopedImageLoader.
 */
package app.image.loader;

import android.app.Activity;
import android.content.ComponentCallbacks;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class ImageLoaderProvider {

    // The loader holds its activity or fragment, so it is held weakly too and the key can be cleared.
    public static Map<ComponentCallbacks, WeakReference<ImageLoader>> loaders = new WeakHashMap<>();

    public static ImageLoader get(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        WeakReference<ImageLoader> ref = loaders.get(activity);
        // A missing entry and a collected loader are handled the same way, so the loader is
        // rebuilt on the next call.
        ImageLoader loader = ref == null ? null : ref.get();
        if (loader == null) {
            loader = new ScopedImageLoader(activity);
            loaders.put(activity, new WeakReference<>(loader));
        }
        return loader;
    }

    public static ImageLoader get(Fragment fragment) {
        if (fragment == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        // A detached fragment is rejected before lookup, so no loader is cached for it.
        if (fragment.isDetached()) {
            throw new IllegalArgumentException("fragment is detached");
        }
        WeakReference<ImageLoader> ref = loaders.get(fragment);
        ImageLoader loader = ref == null ? null : ref.get();
        if (loader == null) {
            loader = new ScopedImageLoader(fragment);
            loaders.put(fragment, new WeakReference<>(loader));
        }
        return loader;
    }

}
