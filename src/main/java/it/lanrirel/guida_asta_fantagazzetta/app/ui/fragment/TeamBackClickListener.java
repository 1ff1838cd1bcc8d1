/*
 * Handles the back click on the team detail screen by calling goBack on the Navigator bound to the
 * fragment's activity.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;

class TeamBackClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamBackClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.with(fragment.getActivity()).goBack();
    }
}
