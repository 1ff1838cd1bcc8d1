/*
 * Reacts to ad events for the team detail screen: when an ad fails to load it logs the error code
 * and empties the owning fragment's ad container, and every other callback does nothing.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class TeamAdListener extends AdListener {
    final TeamDetailFragment owner;

    TeamAdListener(TeamDetailFragment teamDetailFragment) {
        owner = teamDetailFragment;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int er) {
        Log.e("ADMOB NATIVE", "er: " + er);
        owner.adContainer.removeAllViews();
        owner.adContainer.invalidate();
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
