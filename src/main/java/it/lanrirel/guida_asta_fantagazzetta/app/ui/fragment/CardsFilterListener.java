/*
 * Forwards any change to the cards checkbox in PlayersFragment2 to sendFilter, which rebuilds the
 * whole filter from the current state of every control.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.widget.CompoundButton;

class CardsFilterListener implements CompoundButton.OnCheckedChangeListener {

    final PlayersFragment2 fragment;

    CardsFilterListener(PlayersFragment2 playersFragment2) {
        this.fragment = playersFragment2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.sendFilter();
    }

}
