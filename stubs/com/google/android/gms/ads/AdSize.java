// Stand-in for Google Play services ads (com.google.android.gms.ads.AdSize): the outside ad
// service must not be contacted, so no ad is ever sized.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Width and height are dropped here; the library's AdSize keeps them for getWidth and
     * getHeight.
     */
    public AdSize(int width, int height) {
    }
}
