/*
 * Handles the dashboard's players tile: it first records a UX click event through the hosting
 * BaseActivity, then puts a new PlayersFragment2 into R.id.container with a back-stack entry and
 * an animated replace.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;

class GoToPlayersClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    GoToPlayersClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onClick(View v) {

        // segnala l'accesso
        ((BaseActivity) fragment.getActivity()).trackEventRes(
                "UX",
                "CLICK",
                R.string.dashboard_click_go_to_players);

        // A fresh instance is built on each click; it gets null arguments, so it starts from its
        // default filter values.
        PlayersFragment2 players = new PlayersFragment2();

        // The fragment must still be attached, since getActivity is cast and used both here and
        // for tracking.
        Navigator.with(fragment.getActivity())
                .goTo(players,
                        null,
                        R.id.container)
                .addToBackStack()
                .animated()
                .replace()
                .commit();

    }

}
