/*
 * A radio button that paints its own background, an icon and its text, laid out as one centred
 * block according to iconGravity. It can also paint two optional markers: a dot when hasTip is
 * set, and a rounded badge when tipText is set. The constructor reads the icon from the
 * CompoundButton attributes, and the marker, gap and gravity settings from the TabButton
 * attributes. It also hides the standard radio mark and prepares the marker paints. onDraw never
 * calls the superclass, so everything drawn comes from it. The setters trigger a redraw, and
 * setHasTip and setTipText skip it when the value is unchanged.
 */
package com.veltatix.hm.gamecore.view;

import app.common.util.AppHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.veltatix.hm.gamecore.R;

public class TabButton extends RadioButton {

  /**
   * Reused on every draw for the icon's bounds instead of allocating a new Rect.
   */
  public Rect drawableBounds = new Rect();
  public RectF tipRect = new RectF();

  public Drawable icon;
  /**
   * A value of 0 in either size means the icon's intrinsic size is used.
   */
  public int iconWidth;
  public int iconHeight;

  public int tipColor;
  public int textSize;
  public int textColor;

  public int tipDotRadius;
  /**
   * A vertical shift added to the dot's centre. Nothing in this class assigns it, so it is 0
   * unless set from outside.
   */
  public int tipOffsetY;

  public int tipBadgeRadius;
  public int tipTopMargin;
  public int tipRightMargin;

  public String tipText;
  public boolean hasTip;

  public int iconTextSpacing;
  // 1 = end, 2 = start, 3 = bottom, 4 = top
  public int iconGravity;

  public Paint tipPaint;
  public TextPaint tipTextPaint;

  public TabButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
    icon = typedArray.getDrawable(R.styleable.CompoundButton_cb_icon);
    iconWidth = typedArray.getDimensionPixelSize(R.styleable.CompoundButton_cb_iconWidth, 0);
    iconHeight = typedArray.getDimensionPixelSize(R.styleable.CompoundButton_cb_iconHeight, 0);
    typedArray.recycle();

    typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0);
    // The defaults are a red marker fill and black badge text; the size defaults below are in
    // pixels.
    this.tipColor = typedArray.getColor(R.styleable.TabButton_tb_hintColor, 0xffff0000);
    this.textColor = typedArray.getColor(R.styleable.TabButton_tb_hintTextColor, 0xff000000);
    this.textSize = typedArray.getDimensionPixelSize(R.styleable.TabButton_tb_hintTextSize, 10);
    this.tipDotRadius = typedArray.getDimensionPixelSize(R.styleable.TabButton_tb_hintDotRadius, 5);
    this.tipBadgeRadius = typedArray.getDimensionPixelSize(R.styleable.TabButton_tb_hintTextCorner, 10);
    this.iconTextSpacing = typedArray.getDimensionPixelSize(R.styleable.TabButton_tb_gap, 2);
    // The default of 4 places the icon above the text.
    this.iconGravity = typedArray.getInt(R.styleable.TabButton_tb_gravity, 4);
    this.tipText = typedArray.getString(R.styleable.TabButton_tb_hintText);
    this.tipTopMargin = typedArray.getDimensionPixelSize(R.styleable.TabButton_tb_hintTextMarginTop, 0);
    this.tipRightMargin = typedArray.getDimensionPixelSize(R.styleable.TabButton_tb_hintTextMarginRight, 0);
    typedArray.recycle();

    // Replaces the radio circle with an empty drawable, since onDraw paints the whole button.
    this.setButtonDrawable(R.drawable.empty_drawable);

    CharSequence text = getText();
    // With only an icon or only text, the gap is dropped so the single element centres exactly.
    // The check uses the text present at construction.
    if (icon == null || text == null || text.length() == 0) {
      iconTextSpacing = 0;
    }

    tipPaint = new Paint();
    tipPaint.setColor(tipColor);
    tipPaint.setAntiAlias(true);
    tipPaint.setStyle(Paint.Style.FILL);

    tipTextPaint = new TextPaint();
    tipTextPaint.setAntiAlias(true);
    tipTextPaint.setColor(textColor);
    tipTextPaint.setTextSize(textSize);
  }

  @Override
  public void onDraw(Canvas canvas) {
    int w = getWidth();
    int h = getHeight();

    int[] state = getDrawableState();

    // The background is painted here because onDraw does not call the superclass.
    Drawable drawable = getBackground();
    if (drawable != null) {
      drawable.setState(state);
      drawable.setBounds(0, 0, w, h);
      drawable.draw(canvas);
    }

    float textLeft = 0;
    float textTop = 0;

    boolean noText = false;
    CharSequence text = getText();
    TextPaint paint = getPaint();
    float textWidth = 0;
    float textHeight = 0;

    if (text == null || text.length() == 0) {
      noText = true;
    } else {
      textHeight = AppHelper.getTextHeight(paint);
      textWidth = AppHelper.getTextWidth(paint, text.toString());
    }

    // With neither text nor icon, the markers are not drawn either.
    if (noText && icon == null) {
      return;
    }

    int iconWidth = 0;
    int iconHeight = 0;
    float iconLeft = 0;
    float iconTop = 0;
    float iconRight = 0;

    if (icon != null) {
      icon.setState(state);
      iconWidth = this.iconWidth != 0 ? this.iconWidth : icon.getIntrinsicWidth();
      iconHeight = this.iconHeight != 0 ? this.iconHeight : icon.getIntrinsicHeight();

      if (noText) {
        // The integer division rounds the centred position down to a whole pixel.
        iconLeft = (w - iconWidth) / 2;
        iconTop = (h - iconHeight) / 2;
      } else if (iconGravity == 4) {
        iconLeft = (w - iconWidth) / 2;
        iconTop = (h - iconHeight - textHeight - iconTextSpacing) / 2.0f;
      } else if (iconGravity == 2) {
        // Icon before text. With w=200, an icon 40 wide, text 100 wide and a gap of 4, the icon's
        // left is (200-40-100-4)/2=28.
        iconLeft = (w - iconWidth - textWidth - iconTextSpacing) / 2.0f;
        iconTop = (h - iconHeight) / 2;
      } else if (iconGravity == 1) {
        // Icon after text: the block starts at the same point, and the icon is pushed past the
        // text and the gap.
        iconLeft = (w - iconWidth - textWidth - iconTextSpacing) / 2.0f + textWidth + iconTextSpacing;
        iconTop = (h - iconHeight) / 2;
      } else if (iconGravity == 3) {
        iconLeft = (w - iconWidth) / 2;
        iconTop = (h - iconHeight - textHeight - iconTextSpacing) / 2.0f + textHeight + iconTextSpacing;
      }

      iconRight = iconLeft + iconWidth;
      drawableBounds.set((int) iconLeft, (int) iconTop, (int) iconRight, (int) (iconTop + iconHeight));
      icon.setBounds(drawableBounds);
      icon.draw(canvas);
    }

    if (!noText) {
      ColorStateList textColor = getTextColors();
      // The text colour is picked for the current state, so checked or pressed colours apply.
      paint.setColor(textColor.getColorForState(state, textColor.getDefaultColor()));

      String textStr = text.toString();
      if (iconGravity == 4) {
        textLeft = (w - textWidth) / 2.0f;
        // Continuing the top example, the text's top is 18+40+4=62, just below the icon and the
        // gap.
        textTop = (h - iconHeight - textHeight - iconTextSpacing) / 2.0f + iconHeight + iconTextSpacing;
      } else if (iconGravity == 2) {
        // Continuing the start example, the text's left is 28+40+4=72.
        textLeft = (w - iconWidth - iconTextSpacing - textWidth) / 2.0f + iconWidth + iconTextSpacing;
        textTop = (h - textHeight) / 2;
      } else if (iconGravity == 1) {
        textLeft = (w - iconWidth - iconTextSpacing - textWidth) / 2.0f;
        textTop = (h - textHeight) / 2;
      } else if (iconGravity == 3) {
        // Text above the icon: the text takes the top of the centred block.
        textLeft = (w - textWidth) / 2.0f;
        textTop = (h - iconHeight - textHeight - iconTextSpacing) / 2;
      }

      // drawText takes a baseline. Subtracting the font's negative top metric lowers the baseline
      // so that textTop is the top of the glyphs.
      canvas.drawText(textStr, textLeft, textTop - paint.getFontMetrics().top, paint);
    }

    if (hasTip) {
      // The dot sits at the icon's top right unless the text ends further out
      float tipX = iconRight;
      float tipY = iconTop;
      if (!noText) {
        if (icon != null) {
          if (iconGravity == 2 || iconGravity == 3) {
            tipX = textLeft + textWidth;
            tipY = textTop;
          }
        } else {
          // Without an icon, the dot sits at the top right of the text.
          tipX = textLeft + textWidth;
          tipY = textTop;
        }
      }
      // When the dot goes to the icon's corner and there is no icon, that corner is still at 0, 0.
      canvas.drawCircle(tipX, tipY + tipOffsetY, tipDotRadius, tipPaint);
    }

    if (!TextUtils.isEmpty(tipText)) {
      float tipTextHeight = AppHelper.getTextHeight(tipTextPaint);
      float tipTextWidth = AppHelper.getTextWidth(tipTextPaint, tipText);

      // The badge is anchored to the right edge, less the right margin.
      tipRect.right = w - tipRightMargin;
      float len = tipText.length();
      // One character gives a circle with a diameter of twice the radius. Longer text widens the
      // badge: with radius 10 and "99" measuring 20, the width is 20+(1/2)*20=30.
      if (len == 1f) {
        tipRect.left = tipRect.right - tipBadgeRadius * 2;
      } else {
        tipRect.left = tipRect.right - tipBadgeRadius * 2 - ((len - 1.0f) / len) * tipTextWidth;
      }
      tipRect.top = tipTopMargin;
      tipRect.bottom = tipRect.top + tipBadgeRadius * 2;

      canvas.drawRoundRect(tipRect, tipBadgeRadius, tipBadgeRadius, tipPaint);

      // These variables are reused to hold the x and baseline that centre the badge text inside
      // the rounded rectangle.
      tipTextWidth = tipRect.left + (tipRect.width() - tipTextWidth) * 0.5f;
      tipTextHeight = tipRect.top + (tipRect.height() - tipTextHeight) * 0.5f - tipTextPaint.getFontMetrics().top;
      canvas.drawText(tipText, tipTextWidth, tipTextHeight, tipTextPaint);
    }
  }

  public void setHasTip(boolean hasTip) {
    // Skips the redraw when the flag is unchanged.
    if (this.hasTip == hasTip) {
      return;
    }
    this.hasTip = hasTip;
    invalidate();
  }

  public void setIcon(Drawable icon) {
    // The icon-text gap set in the constructor is not recomputed when the icon changes.
    this.icon = icon;
    invalidate();
  }

  public void setTipText(String tipText) {
    // An equal string skips the redraw; setting null over null still invalidates.
    if (this.tipText != null && this.tipText.equals(tipText)) {
      return;
    }
    this.tipText = tipText;
    invalidate();
  }
}
