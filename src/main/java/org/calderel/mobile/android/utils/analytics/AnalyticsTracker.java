package org.calderel.mobile.android.utils.analytics;

/**
 * Event tracking offered by the host activity to adapters and listeners that only hold a Context.
 */
public interface AnalyticsTracker {

    /**
     * Sends an event whose label is the string resource formatted with args.
     */
    void trackEventResFormat(String category, String action, int resString, String... args);
}
