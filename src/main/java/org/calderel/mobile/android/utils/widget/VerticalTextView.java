/*
 * TextView that measures itself with width and height exchanged and draws only its text layout on
 * a rotated canvas.
 */
package org.calderel.mobile.android.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn rotated by 90 degrees counter-clockwise, reading bottom to top. Width and height
 * are measured swapped.
 */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: offered 50 wide and 300 tall, the text is measured as 300 wide and 50 tall,
        // then the result is swapped back to 50 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout draws with this paint, so the current color and drawable state must be set on
        // it by hand.
        getPaint().setColor(getCurrentTextColor());
        getPaint().drawableState = getDrawableState();
        canvas.save();
        // Moving the origin to the bottom-left corner before rotating by -90 degrees makes the
        // text run upward from there.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        // Applied after the rotation, so the padding offsets act along the text's own axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
