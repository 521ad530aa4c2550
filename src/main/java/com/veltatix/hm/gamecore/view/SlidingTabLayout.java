/*
 * A SmartTabLayout that draws an edge indicator at the visible right edge while the tab strip can
 * scroll. The indicator drawable comes from the stl_edgeIndicator attribute in the two-argument
 * constructor, which also registers a SlidingTabScrollListener built on this layout. Three static
 * helpers set scrollState to 0, 2 or 1, and dispatchDraw hides the indicator while scrollState is
 * 2. The indicator's size is worked out once, on the first draw that shows it, from the view's
 * height.
 */
package com.veltatix.hm.gamecore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.core.shared.common.widget.SlidingTabScrollListener;

import com.veltatix.hm.gamecore.R;

public class SlidingTabLayout extends SmartTabLayout {

  /**
   * Holds 0, 1 or 2 as set by the static helpers; only the value 2 changes drawing here.
   */
  public int scrollState = 0;

  public Drawable indicator;
  public int indicatorWidth;
  public int indicatorHeight;
  public Paint indicatorPaint;

  public SmartTabLayout.OnScrollChangeListener scrollListener = new SlidingTabScrollListener(this);

  public SlidingTabLayout(Context context) {
    // This constructor neither reads the indicator nor registers the scroll listener, so no
    // indicator is drawn.
    super(context, null, 0);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
    indicator = typedArray.getDrawable(R.styleable.SlidingTabLayout_stl_edgeIndicator);
    typedArray.recycle();

    setOnScrollChangeListener(scrollListener);
  }

  public static void resetScrollState(SlidingTabLayout layout) {
    layout.scrollState = 0;
  }

  public static void setScrollStateDragging(SlidingTabLayout layout) {
    layout.scrollState = 2;
  }

  public static void setScrollStateSettling(SlidingTabLayout layout) {
    layout.scrollState = 1;
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Indicator at the visible right edge, shown only while the tabs can scroll
    if ((this.canScrollHorizontally(-1) || this.canScrollHorizontally(1)) && indicator != null) {
      // The scroll offset is added because the canvas is in scrolled content coordinates, so this
      // is the right edge of what is on screen.
      int rightEdge = getWidth() + getScrollX();
      int indicatorWidth = this.indicatorWidth;
      // indicatorPaint marks whether sizing has been done. With a height of 40 the indicator
      // becomes 32 by 40, and it keeps that size if the height later changes.
      if (indicatorPaint == null) {
        indicatorPaint = new Paint();
        int height = getHeight();
        this.indicatorWidth = indicatorWidth = (int) (height * 0.8d);
        this.indicatorHeight = height;
        Rect bounds = new Rect(0, 0, indicatorWidth, height);
        indicator.setBounds(bounds);
      }
      int saveCount = canvas.save();
      // The canvas is shifted so the indicator's right side lines up with the visible right edge.
      canvas.translate(rightEdge - indicatorWidth, 0);
      // The indicator is skipped while scrollState is 2, the value setScrollStateDragging sets.
      if (scrollState != 2) {
        indicator.draw(canvas);
      }
      canvas.restoreToCount(saveCount);
    }
  }
}
