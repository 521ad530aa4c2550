// Stand-in for Glide's RequestBuilder (not served here): a small working replacement, only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Loads the model off the main thread, sizes and transforms it, and sets it on the ImageView on the main thread. */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "glide-stand-in");
        t.setDaemon(true);
        return t;
    });
    /** The latest request per view; a result for an older one is dropped. Main thread only. */
    private static final Map<ImageView, Object> PENDING = new WeakHashMap<>();
    private static OkHttpClient http;

    private final Context context;
    private final boolean asBitmap;
    private Object model;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Unlike Glide, this does not check that it runs on the main thread, though PENDING is a plain
     * WeakHashMap touched here and in the posted callback. There is also no memory or disk cache,
     * so every call reads and decodes the model again.
     */
    public void into(ImageView view) {
        final Object token = new Object();
        PENDING.put(view, token);
        view.setImageDrawable(drawable(placeholderDrawable, placeholderId));
        final Handler main = new Handler(Looper.getMainLooper());
        // The size is read once, at call time. A view not yet laid out gives 0 by 0, so decode
        // keeps inSampleSize at 1 and transform skips scaling, and the image is decoded at full
        // size. Glide instead waits for the view to be measured.
        final int viewW = view.getWidth(), viewH = view.getHeight();
        EXECUTOR.execute(() -> {
            Bitmap result = null;
            try {
                result = model == null ? null : transform(decode(viewW, viewH));
            } catch (Exception | OutOfMemoryError ignored) {
                // shown as the error drawable below
            }
            final Bitmap bitmap = result;
            main.post(() -> {
                // An earlier request on the same view still runs to the end, and only its result
                // is dropped here. Glide clears the previous request when into is called again on
                // that view.
                if (PENDING.get(view) != token) return;
                PENDING.remove(view);
                if (bitmap == null) {
                    Drawable error = drawable(errorDrawable, errorId);
                    view.setImageDrawable(error != null ? error : drawable(placeholderDrawable, placeholderId));
                } else if (asBitmap) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                }
            });
        });
    }

    private Drawable drawable(Drawable d, int resId) {
        return d != null ? d : resId != 0 ? context.getDrawable(resId) : null;
    }

    private Bitmap decode(int viewW, int viewH) throws IOException {
        if (model instanceof Integer) {
            Drawable d = context.getDrawable((Integer) model);
            if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
            int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(b));
            return b;
        }
        byte[] bytes = read();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        int wantW = overrideWidth > 0 ? overrideWidth : viewW, wantH = overrideHeight > 0 ? overrideHeight : viewH;
        o.inSampleSize = 1;
        while (wantW > 0 && wantH > 0 && o.outWidth / (o.inSampleSize * 2) >= wantW
                && o.outHeight / (o.inSampleSize * 2) >= wantH) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        if (b == null) throw new IOException("cannot decode " + model);
        return b;
    }

    private byte[] read() throws IOException {
        Uri uri = model instanceof Uri ? (Uri) model : null;
        String s = uri != null ? uri.toString() : model.toString();
        if (s.startsWith("http://") || s.startsWith("https://")) {
            synchronized (RequestBuilder.class) {
                if (http == null) http = new OkHttpClient();
            }
            try (Response r = http.newCall(new Request.Builder().url(s).build()).execute()) {
                if (!r.isSuccessful() || r.body() == null) throw new IOException("HTTP " + r.code() + " for " + s);
                return r.body().bytes();
            }
        }
        if (uri == null && s.contains("://")) uri = Uri.parse(s);
        try (InputStream in = uri != null ? context.getContentResolver().openInputStream(uri)
                : new FileInputStream(model instanceof File ? (File) model : new File(s))) {
            if (in == null) throw new IOException("no stream for " + s);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private Bitmap transform(Bitmap b) {
        int w = overrideWidth, h = overrideHeight;
        if (circleCrop) {
            int side = w > 0 ? Math.min(w, h) : Math.min(b.getWidth(), b.getHeight());
            return circle(scale(b, side, side, true));
        }
        if (w > 0 && h > 0) b = scale(b, w, h, scale == CENTER_CROP);
        return transformation != null ? transformation.transform(b) : b;
    }

    /** Center-crop to exactly w x h, or fit inside w x h keeping the aspect ratio. */
    static Bitmap scale(Bitmap b, int w, int h, boolean crop) {
        float s = crop ? Math.max(w / (float) b.getWidth(), h / (float) b.getHeight())
                : Math.min(w / (float) b.getWidth(), h / (float) b.getHeight());
        int outW = crop ? w : Math.max(1, Math.round(b.getWidth() * s));
        int outH = crop ? h : Math.max(1, Math.round(b.getHeight() * s));
        if (outW == b.getWidth() && outH == b.getHeight()) return b;
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((outW - b.getWidth() * s) / 2f, (outH - b.getHeight() * s) / 2f);
        new Canvas(out).drawBitmap(b, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static Bitmap circle(Bitmap b) {
        int side = b.getWidth();
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(side / 2f, side / 2f, side / 2f, p);
        return out;
    }
}
