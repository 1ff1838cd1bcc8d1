/*
 * Ad listener that, once an ad has loaded, tells the fragment held by its InterstitialAdListener
 * to show the interstitial.
 */
package org.calderel.mobile.android.utils.ui.fragment;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the publisher interstitial as soon as it has loaded.
 */
class InterstitialLoadListener extends AdListener {
    final InterstitialAdListener listener;

    InterstitialLoadListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // The fragment is reached through the listener's fragment field at load time.
        listener.fragment.showInterstitial();
    }
}
