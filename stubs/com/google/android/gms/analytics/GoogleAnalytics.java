// Stand-in for Google Play services analytics (com.google.android.gms.analytics.GoogleAnalytics):
// the outside analytics service must not be contacted, so nothing is dispatched.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    /**
     * The tracking ID is ignored; the library's tracker sends its hits under that ID.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
