/*
 * Toolbar navigation click for DetailFragment; it asks Navigator to go back one step from the
 * fragment's activity.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;

class DetailNavClickListener implements View.OnClickListener {

	final DetailFragment fragment;

	DetailNavClickListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Navigator.with(this.fragment.getActivity()).goBack();
	}
}
