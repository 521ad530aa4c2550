// Stand-in for AnimDownloadProgressButton (not served here): a small working replacement, only the members this app calls.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A rounded button showing its current text; while downloading, the done part of the background is filled. */
public class AnimDownloadProgressButton extends TextView {
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;

    /**
     * Colours are fixed and the corner radius is always half the height. The library's button
     * reads its background, progress and text colours and its radius from XML attributes, which
     * this stub ignores.
     */
    private static final int COLOR_MAIN = 0xFF3385FF, COLOR_TRACK = 0xFF9DBFF7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = NORMAL;
    private int maxProgress = 100;
    private float progress;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setClickable(true);
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    /** Size in pixels, as the library takes it. */
    @Override
    public void setTextSize(float px) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(state == DOWNLOADING ? COLOR_TRACK : COLOR_MAIN);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (state == DOWNLOADING && maxProgress > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * progress / maxProgress, getHeight());
            paint.setColor(COLOR_MAIN);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
