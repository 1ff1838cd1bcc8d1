// Stand-in for the ProperRatingBar library's rating listener: onRatePicked(bar) is called when the
// user taps a star.
package io.techery.properratingbar;

public interface RatingListener {

    void onRatePicked(ProperRatingBar ratingBar);
}
