/*
 * Radio-group listener for PlayersFragment2 that stores which of two buttons is checked in the
 * fragment's isSquadra flag. It then enables or disables the fragment's filters to match and sends
 * the filter again.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.widget.RadioGroup;

import it.lanrirel.guida_asta_fantagazzetta.R;

/**
 * Switches between team and name search. Each change updates the stat filters and broadcasts the
 * new filter.
 */
class OrderChangeListener implements RadioGroup.OnCheckedChangeListener {

    final PlayersFragment2 fragment;

    OrderChangeListener(PlayersFragment2 playersFragment2) {
        this.fragment = playersFragment2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id is ignored, including -1 when the group is cleared.
        switch(checkedId) {

            case R.id.squadra: {
                // The flag is written before sendFilter, so the filter that is sent already
                // reflects the new choice.
                fragment.isSquadra = true;
                // Filters are enabled for R.id.squadra and disabled for R.id.nome.
                fragment.setFiltersEnabled(true);
                fragment.sendFilter();
            } break;

            case R.id.nome: {
                fragment.isSquadra = false;
                fragment.setFiltersEnabled(false);
                fragment.sendFilter();
            } break;

        }
    }

}
