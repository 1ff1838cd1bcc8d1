// Stand-in for the ProperRatingBar library's rating listener (obfuscated name
// io.techery.properratingbar.c): a(bar) is called when the user taps a star.
package io.techery.properratingbar;

public interface c {

    void a(ProperRatingBar ratingBar);
}
