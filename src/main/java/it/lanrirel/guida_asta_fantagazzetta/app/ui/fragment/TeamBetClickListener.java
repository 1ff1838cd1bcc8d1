/*
 * On a click, logs a UX event and then opens the team detail fragment's info display, using a
 * localized bet label as the title and the team's bet text as the content.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamBetClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamBetClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracking is best effort: a failed cast or tracking call is swallowed, so the info is
        // still shown.
        try {
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_bet);
        }catch(Exception e){}
        fragment.showInfo(fragment.getActivity().getResources().getString(R.string.team_bet_label), fragment.team.getScommessa().trim());
    }
}
