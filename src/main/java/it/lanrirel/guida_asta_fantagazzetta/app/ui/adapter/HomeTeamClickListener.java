/*
 * Handles a tap on the home half of a fixture row: it records an analytics event with the home
 * team's name, then opens TeamDetailFragment for the home team. The team id travels in a Bundle
 * under AppKeys.idKey, and the fragment goes into R.id.container through the Navigator chain,
 * which replaces the container's content and adds the change to the back stack. All context access
 * goes through the CalendarioAdapter that created the listener.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.TeamDetailFragment;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.analytics.AnalyticsTracker;

class HomeTeamClickListener implements View.OnClickListener {

    final CalendarioAdapter adapter;
    final Calendario calendario;

    HomeTeamClickListener(CalendarioAdapter adapter, Calendario calendario) {
        this.adapter = adapter;
        this.calendario = calendario;
    }

    @Override
    public void onClick(View v) {
        // event tracking errors are ignored
        try{
            // The adapter's context is cast to AnalyticsTracker. Any failure here, including a failed
            // cast, is swallowed so navigation below still happens.
            AnalyticsTracker activity = (AnalyticsTracker) adapter.context;
            activity.trackEventResFormat("UX", "CLICK", R.string.teams_click_to_detail_team, calendario.getSquadra_a());
        }catch(Exception ignored){}

        Bundle args = new Bundle();
        // The detail screen receives squadra A's id, while its name goes only to the tracking
        // event.
        args.putInt(AppKeys.idKey, calendario.getId_squadra_a());
        Fragment targetFragment = Fragment.instantiate(adapter.context, TeamDetailFragment.class.getName());
        // This step runs even when tracking threw, and the Bundle above becomes the new fragment's
        // arguments.
        Navigator.with(adapter.context).goTo(targetFragment, args, R.id.container).addToBackStack().replace().withTransition().commit();
    }
}
