/*
 * On a click, logs a UX event and then shows the team's "how it plays" text in the detail
 * fragment's info display. The title is built from a localized label that includes the coach's
 * name.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamHowPlayClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamHowPlayClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try{
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_complete_how);
        }catch(Exception e){}
        // The coach name fills the placeholder in how_play_mister_label, and the text is trimmed
        // of surrounding whitespace.
        fragment.showInfo(fragment.getActivity().getResources().getString(R.string.how_play_mister_label, fragment.team.getAllenatore()),
                fragment.team.getComeGioca().trim());
    }
}
