/*
 * On a click, replaces the contents of R.id.container with a SquadRosterFragment for the detail
 * fragment's team, and adds the change to the back stack. The arguments carry the team id, its
 * name and a false calciatoriList flag. A UX event is logged just before navigating.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamPlayersClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamPlayersClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt(AppKeys.idKey, fragment.team.getId());
        // False is passed explicitly under calciatoriList for this entry point.
        args.putBoolean(AppKeys.calciatoriList, false);
        args.putString(AppKeys.nome, fragment.team.getNome());
        // A tracking failure is swallowed, so it never blocks opening the roster.
        try {
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_complete_players);
        }catch (Exception e){}
        SquadRosterFragment f = new SquadRosterFragment();
        Navigator.with(fragment.getActivity()).goToFragment(f, args, R.id.container).build().addToBackStack().replace().commit();
    }
}
