// Stand-in for the ProperRatingBar library (io.techery.properratingbar.ProperRatingBar): a row of
// five text stars. While the bar is clickable (the default unless the layout sets
// android:clickable="false"), a tap on star k sets the rating to k and tells the listener;
// setRating only redraws.
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {

    /**
     * Always five stars here, unlike the library, which takes the star count from a layout
     * attribute.
     */
    private static final int TICKS = 5;

    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(attrs == null
                || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true));
        for (int i = 1; i <= TICKS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            star.setOnClickListener(new StarClickListener(i));
            addView(star);
        }
        redraw();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
        redraw();
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    private void redraw() {
        for (int i = 0; i < TICKS; i++) {
            ((TextView) getChildAt(i)).setText(i < rating ? "\u2605" : "\u2606");
        }
    }

    private class StarClickListener implements View.OnClickListener {

        private final int value;

        StarClickListener(int value) {
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            if (!isClickable()) {
                return;
            }
            setRating(value);
            if (listener != null) {
                listener.onRatePicked(ProperRatingBar.this);
            }
        }
    }
}
