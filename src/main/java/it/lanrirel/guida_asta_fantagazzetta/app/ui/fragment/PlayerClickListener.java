/*
 * Click handler for a player card. It records a tracking event and then opens
 * DettaglioCalciatoreFragment for the player's id in R.id.container, adding the change to the back
 * stack so that going back returns to the field.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

class PlayerClickListener implements View.OnClickListener {

	final FieldFragment parent;
	final Calciatore player;

	PlayerClickListener(FieldFragment parent, Calciatore player) {
		this.parent = parent;
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		// With an id of 0 the click does nothing: no event is sent and there is no navigation.
		if ((this.player.getId() != 0)) {
			// Tracking failures, including a host that is not a BaseActivity, are swallowed, so
			// navigation still runs.
			try {
				((BaseActivity)parent.getActivity()).trackEventResFormat("UX", "CLICK", R.string.player_go_to_detail_player, this.player.getNome());
        	} catch (Exception ignored) {}
			Bundle bundle = new Bundle();
			bundle.putInt(AppKeys.idKey, this.player.getId());
			DettaglioCalciatoreFragment fragment = new DettaglioCalciatoreFragment();

			// replace swaps out the container's current fragment, and addToBackStack lets back
			// restore it.
			Navigator.with(this.parent.getActivity()).prepare(fragment, bundle, R.id.container).addToBackStack().replace().withAnimations().commit();
		}
	}
}
