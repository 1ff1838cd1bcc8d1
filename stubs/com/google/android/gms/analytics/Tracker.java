// Stand-in for Google Play services analytics (com.google.android.gms.analytics.Tracker): hits
// are dropped, nothing is sent anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {

    Tracker() {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
    }

    public void setPage(String page) {
    }

    public void send(Map<String, String> hit) {
    }
}
