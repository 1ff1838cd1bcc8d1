/*
 * Click listener that pops one back-stack entry of the activity hosting SquadRosterFragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;

/**
 * Toolbar back arrow for the roster screen. It goes back one step through Navigator.
 */
class SquadRosterBackClickListener implements View.OnClickListener {

    final SquadRosterFragment fragment;

    SquadRosterBackClickListener(SquadRosterFragment squadRosterFragment) {
        this.fragment = squadRosterFragment;
    }

    @Override
    public void onClick(View v) {
        // A new Navigator is made on each click from the fragment's current activity; nothing is
        // cached between clicks.
        Navigator.with(fragment.getActivity()).goBack();
    }

}
