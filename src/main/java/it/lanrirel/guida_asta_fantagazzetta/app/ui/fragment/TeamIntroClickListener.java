/*
 * On a click, logs a UX event and then opens an info fragment with the team's intro title,
 * subtitle and body.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamIntroClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamIntroClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any failure in tracking, including a cast to BaseActivity, is swallowed so the
        // navigation still happens.
        try{
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_intro);
        }catch(Exception e){}
        // The title and subtitle are trimmed, but the intro body is passed as stored.
        fragment.openInfoFragment(fragment.team.getIntroTitolo().trim(), fragment.team.getIntroTitoletto().trim(), fragment.team.getIntro());
    }
}
