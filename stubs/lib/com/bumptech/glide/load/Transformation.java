// Stand-in for Glide's Transformation (not served here): a small working replacement, only the members this app calls.
package com.bumptech.glide.load;

/** Changes a decoded resource; the stand-in's RequestBuilder calls it off the main thread. */
public interface Transformation<T> {
    /**
     * Glide's transform also receives a context, a Resource and the target width and height; this
     * one gets only the value.
     */
    T transform(T source);
}
