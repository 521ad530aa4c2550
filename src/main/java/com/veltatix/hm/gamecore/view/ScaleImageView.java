/*
 * An image view that can take its height from its width times a ratio and that paints an optional
 * drawable over its image. Both values come from the siv_ratio and siv_foreground XML attributes
 * or from the two setters. onMeasure reads the ratio and onDraw reads the foreground.
 */
package com.veltatix.hm.gamecore.view;

import androidx.appcompat.widget.AppCompatImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.veltatix.hm.gamecore.R;

public class ScaleImageView extends AppCompatImageView {

  /**
   * Height-to-width ratio; 0 or less turns the resizing off.
   */
  public float proportion;

  public Drawable foregroundDrawable;

  public ScaleImageView(Context context) {
    // Created from code this way, the view has ratio 0 and no foreground until the setters are
    // called.
    super(context, null, 0);
  }

  public ScaleImageView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
    proportion = typedArray.getFloat(R.styleable.ScaleImageView_siv_ratio, 0);
    foregroundDrawable = typedArray.getDrawable(R.styleable.ScaleImageView_siv_foreground);
    typedArray.recycle();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (foregroundDrawable != null) {
      // Passing the view's drawable state lets the foreground show pressed or selected variants.
      int[] state = getDrawableState();
      foregroundDrawable.setState(state);
      // The bounds are reset on every draw, so the foreground always covers the view's current
      // size.
      foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
      foregroundDrawable.draw(canvas);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int scaledHeightMeasureSpec = heightMeasureSpec;
    // The ratio applies only when the parent has not fixed the height. With width 300 and ratio
    // 0.5 the height becomes exactly 150. The width comes from the spec's size, not from the
    // measured width.
    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && proportion > 0) {
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = (int) (widthSize * proportion);
      scaledHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
    }
    // The view is measured a second time so the computed height takes effect.
    super.onMeasure(widthMeasureSpec, scaledHeightMeasureSpec);
  }

  public void setForegroundDrawable(Drawable foregroundDrawable) {
    this.foregroundDrawable = foregroundDrawable;
    // Only a redraw is needed, because the foreground does not change the size.
    invalidate();
  }

  public void setProportion(float proportion) {
    this.proportion = proportion;
    // A new ratio changes the height, so the view is laid out again rather than just redrawn.
    requestLayout();
  }
}
