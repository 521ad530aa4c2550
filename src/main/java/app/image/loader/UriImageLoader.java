package app.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import c.c.a.c_2;
import c.c.a.h.f_2;
import c.c.a.h_2;
import c.c.a.k;
import c.n.a.a.a_2;

public class UriImageLoader implements a_2 {
    @Override
    public void a(Context appContext, int widthPx, Drawable placeholder, ImageView imageView, Uri uri) {
        k request = c_2.d(appContext).b();
        request.F = uri;
        request.L = true;
        request.a(((f_2) new f_2()
                .b(widthPx, widthPx)
                .a(placeholder)).b())
            .a(imageView);
    }

    @Override
    public void b(Context appContext, int widthPx, int heightPx, ImageView imageView, Uri uri) {
        k request = c_2.d(appContext).d();
        request.F = uri;
        request.L = true;
        request.a(((f_2) new f_2()
                .b(widthPx, heightPx)
                .a(h_2.HIGH)).c())
            .a(imageView);
    }

    @Override
    public void b(Context context, int placeholderResId, Drawable placeholderDrawable, ImageView imageView, Uri Uri) {
        k request = c_2.d(context).b();
        request.F = Uri;
        request.L = true;
        request.a(((f_2) new f_2()
                .b(placeholderResId, placeholderResId)
                .a(placeholderDrawable)).b())
            .a(imageView);
    }

    @Override
    public void a(Context context, int placeholderResId, int placeholderDrawable, ImageView imageView, Uri Uri) {
        c_2.d(context)
            .a(Uri)
            .a(((f_2) new f_2()
                .b(placeholderResId, placeholderDrawable)
                .a(h_2.HIGH)).c())
            .a(imageView);
    }
}
