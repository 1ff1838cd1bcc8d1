/*
 * Opens a dialog that lists a "none" entry followed by every team name from the default Realm,
 * sorted by Nome. The choice goes to TeamSelectionCallback, which writes the filter into
 * PlayersFragment2.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.util.ArrayList;
import java.util.List;

class TeamFilterClickListener implements View.OnClickListener {
	final PlayersFragment2 fragment;

	TeamFilterClickListener(PlayersFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This same sorted list is passed to the callback, so dialog row i (for i ≥ 1) is team
		// i-1.
		final List squadre = Realm.getDefaultInstance().where(Squadre.class).findAllSorted("Nome");
		final List nomi = new ArrayList();

		// Row 0 is the no-filter entry, which moves every team down by one row.
		nomi.add(fragment.getString(R.string.nessuna));
		for (Squadre s : (List<Squadre>) squadre) {
			nomi.add(s.getNome());
		}

		new MaterialDialog.Builder(fragment.getActivity())
				.title(R.string.filtra_per_squadra)
				.items((CharSequence[]) nomi.toArray(new String[nomi.size()]))
				.itemsCallback(new TeamSelectionCallback(this, squadre))
				.show();
	}
}
