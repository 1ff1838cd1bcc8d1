/*
 * Receives the outcome of BaseFragment's Presage interstitial request. Only the not-found case
 * acts, by creating and loading a publisher interstitial for the fragment; found and closed are
 * only logged.
 */
package org.calderel.mobile.android.utils.ui.fragment;

import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import io.presage.utils.IADHandler;

import it.lanrirel.guida_asta_fantagazzetta.R;

class InterstitialAdListener implements IADHandler {

    final BaseFragment fragment;

    InterstitialAdListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdNotFound() {
        Log.i("PRESAGE", "ad not found");

        // The new ad is stored in the fragment's interstitialAd field, where showInterstitial
        // looks for it. The unit id comes from the ad_unit_interstital_id string resource.
        fragment.interstitialAd = new PublisherInterstitialAd(fragment.getActivity());
        fragment.interstitialAd.setAdUnitId(fragment.getString(R.string.ad_unit_interstital_id));

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        // Load ads into Interstitial Ads
        fragment.interstitialAd.loadAd(adRequest);

        // Passing this listener gives InterstitialLoadListener a path to the fragment through its
        // fragment field.
        fragment.interstitialAd.setAdListener(new InterstitialLoadListener(this));
    }

    @Override
    public void onAdFound() {
        Log.i("PRESAGE", "ad found");
    }

    @Override
    public void onAdClosed() {
        Log.i("PRESAGE", "ad closed");
    }
}
