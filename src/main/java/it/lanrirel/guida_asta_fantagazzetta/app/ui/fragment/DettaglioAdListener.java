/*
 * Listens to ad events for the player detail fragment. When an ad fails to load, it logs the error
 * code, removes every view from the fragment's ad container and invalidates it. The other ad
 * events do nothing.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class DettaglioAdListener extends AdListener {
    final DettaglioCalciatoreFragment fragment;

    DettaglioAdListener(DettaglioCalciatoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("ADMOB NATIVE", "er: " + errorCode);
        fragment.adContainer.removeAllViews();
        fragment.adContainer.invalidate();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
