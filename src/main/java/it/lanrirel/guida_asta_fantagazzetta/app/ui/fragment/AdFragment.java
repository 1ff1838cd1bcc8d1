/*
 * Hosts one publisher ad view inflated from fragment_adview and ties it to the fragment lifecycle.
 * The view is looked up in onActivityCreated, after onCreateView has returned the layout. onResume
 * then builds a new request, loads it and resumes the view, onPause pauses it and onDestroy
 * destroys it, each step skipped while the field is still null.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class AdFragment extends Fragment {

	@SuppressWarnings("unused")
	private static final String TAG = AdFragment.class.getName();

    View rootView;

    private PublisherAdView adView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adView = (PublisherAdView) getView().findViewById(R.id.adView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout attributes on the XML root are not applied from a
        // container.
        rootView = inflater.inflate(
                R.layout.fragment_adview, null);
        return rootView;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // A fresh request is built and loaded on every resume, so each return to the screen
            // fetches a new ad.
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
