/*
 * Implements Matisse's ImageEngine with Glide, loading picked media by Uri into the picker's image
 * views. The thumbnail methods decode a still bitmap sized widthPx by widthPx and center-cropped
 * behind the given placeholder. The full-view methods resize to widthPx by heightPx, fit the image
 * inside, and load at high priority.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class UriImageLoader implements ImageEngine {
    @Override
    public void loadThumbnail(Context appContext, int widthPx, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestBuilder<?> request = Glide.with(appContext).asBitmap().load(uri);
        request.apply(new RequestOptions()
                .override(widthPx, widthPx)
                .placeholder(placeholder).centerCrop())
            .into(imageView);
    }

    @Override
    public void loadGifImage(Context appContext, int widthPx, int heightPx, ImageView imageView, Uri uri) {
        // asGif decodes the Uri as an animated GIF, so it plays in the view rather than showing
        // one frame.
        RequestBuilder<?> request = Glide.with(appContext).asGif().load(uri);
        request.apply(new RequestOptions()
                .override(widthPx, heightPx)
                .priority(Priority.HIGH).fitCenter())
            .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int widthPx, Drawable placeholderDrawable, ImageView imageView, Uri uri) {
        // asBitmap makes a GIF show as a still frame in the thumbnail grid, the same as any other
        // picture.
        RequestBuilder<?> request = Glide.with(context).asBitmap().load(uri);
        request.apply(new RequestOptions()
                .override(widthPx, widthPx)
                .placeholder(placeholderDrawable).centerCrop())
            .into(imageView);
    }

    @Override
    public void loadImage(Context context, int widthPx, int heightPx, ImageView imageView, Uri uri) {
        // Without asBitmap or asGif, Glide picks the decoded type from the data itself.
        Glide.with(context)
            .load(uri)
            .apply(new RequestOptions()
                .override(widthPx, heightPx)
                .priority(Priority.HIGH).fitCenter())
            .into(imageView);
    }
}
