/*
 * Marker type for the image loaders that ImageLoaderProvider hands out.
 */
package app.image.loader;

public interface ImageLoader {
}
