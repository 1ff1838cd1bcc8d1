/*
 * Checked-change listener that forwards every change of its toggle to PlayersFragment2 as a new
 * sendFilter call.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.widget.CompoundButton;

/**
 * Any change, on or off, only re-runs the fragment's sendFilter.
 */
class MvFilterListener implements CompoundButton.OnCheckedChangeListener {
	final PlayersFragment2 fragment;

	MvFilterListener(PlayersFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// The checked value b is not used here; the fragment is simply asked to send again.
		fragment.sendFilter();
	}
}
