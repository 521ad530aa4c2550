// Stand-in for com.ms.banner.Banner (not served here): a small working replacement, only the members this app calls.
package com.ms.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time with dots below. Each time a page comes up its view is made afresh with
 * holder.createView and filled with holder.onBind, so a holder that keeps its last view and item in fields
 * (as the app's do) always refers to the page on screen. Pages move on every 3 s after start() and by a swipe.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<?> data = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private BannerViewHolder holder;
    private int current;
    private boolean started;
    private float downX;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!started || data.size() < 2) return;
            showPage(current + 1);
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    @SuppressWarnings("rawtypes")
    public Banner setPages(List<?> data, BannerViewHolder holder) {
        this.data = data == null ? new ArrayList<>() : data;
        this.holder = holder;
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(next);
        started = true;
        showPage(0);
        handler.postDelayed(next, DELAY_MS);
        return this;
    }

    public void releaseBanner() {
        started = false;
        handler.removeCallbacks(next);
    }

    @SuppressWarnings("unchecked")
    private void showPage(int position) {
        removeAllViews();
        if (data.isEmpty() || holder == null) return;
        current = (position % data.size() + data.size()) % data.size();
        // Pages swap in place with no sliding animation, while the library pages through a
        // ViewPager.
        View page = holder.createView(getContext());
        holder.onBind(getContext(), current, data.get(current));
        addView(page);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > touchSlop) {
            // The page changes only when the finger lifts and never follows the drag, unlike the
            // library's pager.
            showPage(ev.getX() < downX ? current + 1 : current - 1);
            if (started) {
                handler.removeCallbacks(next);
                handler.postDelayed(next, DELAY_MS);
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = data.size();
        if (n < 2) return;
        float r = 3 * getResources().getDisplayMetrics().density, gap = 4 * r;
        float x = (getWidth() - (n - 1) * gap) / 2f, y = getHeight() - 3 * r;
        for (int i = 0; i < n; i++) {
            // The dot size and colours are fixed here, while the library sets its indicator from
            // attributes and setters.
            dotPaint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, r, dotPaint);
        }
    }
}
