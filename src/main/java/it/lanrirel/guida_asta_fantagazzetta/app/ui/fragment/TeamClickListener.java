/*
 * Opens the detail screen for a team tapped in TeamsFragment's list. It tries to log a formatted
 * UX click event naming the team, ignoring any failure. It then instantiates TeamDetailFragment by
 * class name and replaces R.id.container with it, with a back-stack entry and animation, passing
 * the clicked position under AppKeys.idKey.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.SquadreAdapter;
import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamClickListener implements SquadreAdapter.SquadraClickListener {

    final TeamsFragment owner;

    TeamClickListener(TeamsFragment teamsFragment) {
        this.owner = teamsFragment;
    }

    @Override
    public void onItemClick(int position, String nomeSquadra) {
        // Tracking errors, including a failed cast, are swallowed, so navigation still happens.
        try {
            ((BaseActivity) owner.getActivity())
                    .trackEventResFormat(
                            "UX",
                            "CLICK",
                            R.string.teams_click_to_detail_team,
                            "" + nomeSquadra);
        } catch (Exception ignored){}

        Bundle bundle = new Bundle();
        // The position argument is the only value the detail fragment receives.
        bundle.putInt(AppKeys.idKey, position);

        Fragment teamDetailFragment = Fragment.instantiate(
                owner.getActivity(),
                TeamDetailFragment.class.getName());

        Navigator.with(owner.getActivity())
                .goTo(
                        teamDetailFragment,
                        bundle,
                        R.id.container)
                .addToBackStack()
                .animated()
                .replace()
                .commit();
    }

}
