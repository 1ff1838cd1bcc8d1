/*
 * Handles a toolbar navigation click by asking the hosting activity to go back.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final InfoUpdateFragment fragment;

	BackClickListener(InfoUpdateFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
