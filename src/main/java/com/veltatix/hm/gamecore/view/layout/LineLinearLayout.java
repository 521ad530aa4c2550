/*
 * A LinearLayout that draws up to four straight border lines (top, bottom, left, right) on top of
 * its own drawing. The constructor reads the line settings from XML and builds the paint. onDraw
 * places each line end inside the view's bounds, optionally inside padding and margins. The
 * setters redraw only when a value actually changes.
 */
package com.veltatix.hm.gamecore.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veltatix.hm.gamecore.R;

/**
 * 本类只能设置线条宽度为像素。
 */
public class LineLinearLayout extends LinearLayout {

    // 线条最左边的起点在draw前面添加空白，最右边的终点在draw结尾添加空白。
    public int lineStartMargin, lineEndMargin;
    // 画线时对padding的处理：为true时线条端点计入对应的padding
    public boolean drawFromLeftPadding = true, drawToRightPadding = true, drawToBottomPadding = true, drawFromTopPadding = true;
    public int paddingRight, paddingLeft, paddingTop, paddingBottom;
    public boolean firstDraw = true;
    public float lineWidth = 1;
    public float halfLineWidth;
    public boolean updateHeightOnDraw;
    public int height;
    public int width;
    public Paint paint;
    public boolean lineVisible = true;
    public boolean drawTopLine = false, drawBottomLine = false, drawLeftLine = false, drawRightLine = false;
    public int lineColor;

    public LineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numeric indices are positions in the LineLayout styleable array, so changing that
        // array's attribute order would change which value each field gets.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LineLayout);
        updateHeightOnDraw = styledAttributes.getBoolean(5, false);
        drawFromLeftPadding = styledAttributes.getBoolean(2, drawFromLeftPadding);
        drawToRightPadding = styledAttributes.getBoolean(3, drawToRightPadding);
        drawToBottomPadding = styledAttributes.getBoolean(1, drawToBottomPadding);
        drawFromTopPadding = styledAttributes.getBoolean(4, drawFromTopPadding);
        lineColor = styledAttributes.getColor(9, lineColor);
        drawTopLine = styledAttributes.getBoolean(8, drawTopLine);
        drawBottomLine = styledAttributes.getBoolean(0, drawBottomLine);
        drawLeftLine = styledAttributes.getBoolean(6, false);
        drawRightLine = styledAttributes.getBoolean(7, false);
        // getDimensionPixelSize returns whole pixels and falls back to 1, so a width set in XML is
        // always an integer pixel count.
        lineWidth = styledAttributes.getDimensionPixelSize(12, 1);
        lineStartMargin = styledAttributes.getDimensionPixelSize(10, lineStartMargin);
        lineEndMargin = styledAttributes.getDimensionPixelSize(11, lineEndMargin);
        styledAttributes.recycle();
        // Computed once here; assigning lineWidth later updates neither this half width nor the
        // paint's stroke width.
        halfLineWidth = lineWidth / 2;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);

        // A LinearLayout skips onDraw unless willNotDraw is cleared.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding, width and height are captured only on the first draw; later padding or width
        // changes are ignored, and height is refreshed only when updateHeightOnDraw is set.
        if (firstDraw) {
            firstDraw = false;
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingBottom = getPaddingBottom();
            paddingTop = getPaddingTop();
            height = getHeight();
            width = getWidth();
        }
        if (lineVisible) {
            if (updateHeightOnDraw) {
                height = getHeight();
            }
            paint.setColor(lineColor);
            // Line ends are inset by half the stroke so the whole stroke stays inside the edge.
            // With lineWidth 2, paddingLeft 10 and lineStartMargin 4, leftPoint is 1+10+4 = 15.
            // With width 100, paddingRight 10 and no end margin, rightPoint is 100-10-1 = 89.
            float leftPoint = drawFromLeftPadding ? halfLineWidth + paddingLeft : halfLineWidth;
            leftPoint += lineStartMargin;
            float rightPoint = drawToRightPadding ? width - paddingRight : width;
            rightPoint -= lineEndMargin;
            rightPoint -= halfLineWidth;
            float bottomPoint = drawToBottomPadding ? height - paddingBottom : height;
            bottomPoint -= halfLineWidth;
            // The start and end margins shift only horizontal positions; top and bottom get no
            // margin.
            float topPoint = drawFromTopPadding ? halfLineWidth + paddingTop : halfLineWidth;
            if (drawBottomLine) {
                canvas.drawLine(leftPoint, bottomPoint, rightPoint, bottomPoint, paint);
            }
            if (drawTopLine) {
                canvas.drawLine(leftPoint, topPoint, rightPoint, topPoint, paint);
            }
            if (drawLeftLine) {
                // Side lines reuse leftPoint and rightPoint, so the margins also move the vertical
                // lines inward.
                canvas.drawLine(leftPoint, topPoint, leftPoint, bottomPoint, paint);
            }
            if (drawRightLine) {
                canvas.drawLine(rightPoint, topPoint, rightPoint, bottomPoint, paint);
            }
        }
    }

    public void setLineColor(int lineColor) {
        // Invalidating only on a real change avoids a redundant redraw.
        if (this.lineColor != lineColor) {
            this.lineColor = lineColor;
            invalidate();
        }
    }

    public void setLineVisible(boolean lineVisible) {
        if (this.lineVisible != lineVisible) {
            this.lineVisible = lineVisible;
            invalidate();
        }
    }
}
