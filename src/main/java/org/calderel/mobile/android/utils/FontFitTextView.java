/*
 * A TextView that shrinks its text size until the text fits on one line of the available width,
 * never going above the size it had at construction. That starting size is the upper bound.
 * Candidate sizes are measured on a separate Paint copy, so the view's own paint is changed only
 * by the final setTextSize. Fitting reruns on measure, on text changes and on size changes.
 */
package org.calderel.mobile.android.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class FontFitTextView extends TextView {

    private Paint paint;
    private float originalTextSize;

    public FontFitTextView(Context context) {
        super(context);
        initPaint();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.set(getPaint());
        originalTextSize = getTextSize();
    }

    /**
     * Returns early for zero width, empty text, or 2 px or less of width left after padding. If
     * the text fits at the original size, that size is restored. Otherwise a binary search between
     * 2 px and the original size halves the range until it is no wider than 0.5 px. It then
     * applies the lower bound, whose measured width is below the target unless it is still the 2
     * px floor.
     */
    private void resizeText(String text,int width) {
        if (width <= 0 || text.isEmpty()) return;

        int targetWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        if (targetWidth <= 2) return;

        paint.set(getPaint());
        paint.setTextSize(originalTextSize);

        float width_bounds = paint.measureText(text);


        if (width_bounds <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            return;
        }
        else {
            float hi = originalTextSize;
            float lo = 2;
            final float threshold = 0.5f;

            while((hi - lo) > threshold) {
                float size = (hi+lo)/2;
                paint.setTextSize(size);
                width_bounds= paint.measureText(text);
                if(width_bounds >= targetWidth)
                    hi = size; // too big
                else
                    lo = size; // too small
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                ? getMeasuredWidth() : View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = getMeasuredHeight();
        // Fits against the width offered by the parent, not the measured width, then reports that
        // width as this view's own. An unspecified spec offers none (size 0), so the measured
        // width stands in then.
        resizeText(getText().toString(),parentWidth);
        this.setMeasuredDimension(parentWidth, parentHeight);

    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // getWidth is 0 before the first layout, so this call returns early and onMeasure does the
        // fitting.
        resizeText(text.toString(),getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            resizeText(getText().toString(),w);
        }
    }

}
