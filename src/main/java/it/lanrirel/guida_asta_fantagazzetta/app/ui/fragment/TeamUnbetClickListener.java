/*
 * On a click, logs a UX event and then shows the team's "anti-bet" text in the detail fragment's
 * info display under a localized label.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamUnbetClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamUnbetClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_unbet);
        }catch(Exception e){}

        // The title comes from team_unbet_label, and the content is the team's anti-bet text with
        // surrounding whitespace trimmed.
        fragment.showInfo(fragment.getActivity().getResources().getString(R.string.team_unbet_label),
                fragment.team.getAntiScommessa().trim());
    }
}
