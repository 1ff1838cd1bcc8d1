/*
 * Ad callbacks for ArticleDetailFragment. Only a failed load does anything: it logs the error code
 * and empties the fragment's ad container so no empty ad slot remains. Every other event is
 * ignored.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class NativeAdListener extends AdListener {
	final ArticleDetailFragment fragment;

	NativeAdListener(ArticleDetailFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void onAdLoaded() {

	}

	@Override
	public void onAdFailedToLoad(int error) {
		Log.e("ADMOB NATIVE", "er: " + error);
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
