/*
 * On a click, logs a UX event and then starts CampoActivity for the team shown in the detail
 * fragment. The team id and name go in the extras bundle. Navigator adds the transition to the
 * back stack, so going back returns to the team detail.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.CampoActivity;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamMaybePlayersClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamMaybePlayersClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking errors are swallowed so the navigation below always runs.
        try {
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_maybe_players);
        }catch(Exception e){}
        Bundle args = new Bundle();
        // The id is stored as an int under idKey, so the receiving screen must read it with
        // getInt.
        args.putInt(AppKeys.idKey, fragment.team.getId());
        args.putString(AppKeys.nome, fragment.team.getNome());
        Navigator.with(fragment.getActivity()).goToActivity(CampoActivity.class, args).build().addToBackStack().replace().commit();
    }
}
