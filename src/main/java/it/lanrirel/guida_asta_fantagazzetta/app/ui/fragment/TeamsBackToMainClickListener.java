/*
 * Click listener for TeamsFragment that sends the user back to the fragment tagged AppKeys.main. A
 * check that the tag is present guards the move.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import org.calderel.mobile.android.navigation.Navigator;

/**
 * Toolbar back arrow for the teams screen. It only navigates when the AppKeys.main entry can be
 * reached.
 */
class TeamsBackToMainClickListener implements View.OnClickListener {

    /**
     * Only the fragment is stored; the activity and the FragmentManager are fetched again on every
     * tap.
     */
    final TeamsFragment fragment;

    TeamsBackToMainClickListener(TeamsFragment teamsFragment) {
        this.fragment = teamsFragment;
    }

    @Override
    public void onClick(View v) {
        // If Navigator reports AppKeys.main is not reachable in R.id.container, the tap does
        // nothing.
        if(Navigator.with(fragment.getActivity())
                .canGoBackTo(AppKeys.main,
                        R.id.container,
                        fragment.getFragmentManager()))
            Navigator.with(fragment.getActivity())
                    .goBackTo(AppKeys.main);
    }

}
