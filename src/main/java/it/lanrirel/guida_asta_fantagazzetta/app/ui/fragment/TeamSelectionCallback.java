/*
 * Applies the team picked in the filter dialog to PlayersFragment2 by setting its hint text and
 * idSquadra, then calls sendFilter.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.util.List;

class TeamSelectionCallback implements MaterialDialog.ListCallback {
	final TeamFilterClickListener parent;
	final List teams;

	TeamSelectionCallback(TeamFilterClickListener parent, List teams) {
		this.parent = parent;
		this.teams = teams;
	}

	@Override
	public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
		// Row 0 clears the filter with idSquadra -1. Row i takes teams.get(i-1): with teams sorted
		// [A, B], picking B at row 2 reads index 1.
		if (i==0){
			parent.fragment.teamFilterText.setHint(R.string.filtra_per_squadra);
			parent.fragment.idSquadra = -1;
		} else {
			parent.fragment.teamFilterText.setHint(parent.fragment.getString(R.string.filtra_per_nome_squadra, charSequence));
			parent.fragment.idSquadra = ((Squadre)teams.get(i-1)).getId();
		}
		// Runs after either branch, so the fragment filters again whether a team was set or
		// cleared.
		parent.fragment.sendFilter();
	}
}
