/*
 * Click listener for PlayersFragment2 that returns to the AppKeys.main screen through Navigator.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

class PlayersBackToMainClickListener implements View.OnClickListener {
	/**
	 * The fragment is held so that its activity and FragmentManager are read again on each click.
	 */
	final PlayersFragment2 fragment;

	PlayersBackToMainClickListener(PlayersFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Goes back only when the main screen is already on the back stack in this container;
		// otherwise the click does nothing.
		if (Navigator.with(fragment.getActivity()).canGoBackTo(AppKeys.main, R.id.container, fragment.getFragmentManager())) {
			// goBackTo empties the whole back stack in one step, not only the entries above the
			// main screen.
			Navigator.with(fragment.getActivity()).goBackTo(AppKeys.main);
		}
	}
}
