// Stand-in for Glide's BaseRequestOptions (not served here): a small working replacement, only the members this app calls.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;

/** Options shared by RequestOptions and RequestBuilder; setters return this. Fields are read by RequestBuilder. */
@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    public static final int SCALE_NONE = 0, CENTER_CROP = 1, FIT_CENTER = 2;

    protected int placeholderId, errorId, overrideWidth = -1, overrideHeight = -1, scale = SCALE_NONE;
    protected Drawable placeholderDrawable, errorDrawable;
    protected Transformation<Bitmap> transformation;
    protected boolean circleCrop;

    public T placeholder(int resId) { placeholderId = resId; placeholderDrawable = null; return (T) this; }

    public T placeholder(Drawable drawable) { placeholderDrawable = drawable; placeholderId = 0; return (T) this; }

    public T error(int resId) { errorId = resId; errorDrawable = null; return (T) this; }

    public T override(int width, int height) { overrideWidth = width; overrideHeight = height; return (T) this; }

    public T centerCrop() { scale = CENTER_CROP; return (T) this; }

    public T fitCenter() { scale = FIT_CENTER; return (T) this; }

    public T circleCrop() { circleCrop = true; transformation = null; return (T) this; }

    public T transform(Transformation<Bitmap> t) { transformation = t; circleCrop = false; return (T) this; }

    /**
     * The priority is ignored here, while Glide records it to order pending loads.
     */
    public T priority(Priority p) { return (T) this; }

    /** Copies every option the other has set over this one's. */
    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0 || o.placeholderDrawable != null) {
            placeholderId = o.placeholderId;
            placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0 || o.errorDrawable != null) {
            errorId = o.errorId;
            errorDrawable = o.errorDrawable;
        }
        if (o.overrideWidth > 0) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (o.scale != SCALE_NONE) scale = o.scale;
        if (o.circleCrop || o.transformation != null) {
            circleCrop = o.circleCrop;
            transformation = o.transformation;
        }
        return (T) this;
    }
}
