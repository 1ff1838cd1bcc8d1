/*
 * On a click, logs a UX event and then opens an info fragment for the team's mantra section.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamMantraClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamMantraClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_mantra);
        }catch(Exception e){}
        // The heading is the fixed localized mantra label, and the subtitle and body come from the
        // team with surrounding whitespace trimmed.
        fragment.openInfoFragment(fragment.getActivity().getResources().getString(R.string.team_mantra_label),
                fragment.team.getMantraTitolo().trim(), fragment.team.getMantra().trim());
    }
}
