/*
 * Handles the calendar toolbar's navigation click by going back to the screen registered as
 * AppKeys.main. It does so only when Navigator reports that screen can be reached in
 * R.id.container of the fragment's manager; otherwise the click does nothing.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

class CalendarNavClickListener implements View.OnClickListener {

	final CalendarFragment fragment;

	CalendarNavClickListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (Navigator.with(this.fragment.getActivity()).canGoBackTo(AppKeys.main, R.id.container, this.fragment.getFragmentManager())) {
			Navigator.with(this.fragment.getActivity()).goBackTo(AppKeys.main);
		}
	}
}
