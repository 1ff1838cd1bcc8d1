/*
 * On a click, logs a UX event and then replaces R.id.container with an ArriviPartenzeFragment for
 * the detail fragment's team. The team's name and id go in the arguments, and the change is added
 * to the back stack so back returns to the team detail.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.activity.BaseActivity;

class TeamSendArriveClickListener implements View.OnClickListener {
    final TeamDetailFragment fragment;

    TeamSendArriveClickListener(TeamDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            ((BaseActivity) fragment.getActivity()).trackEventRes("UX", "CLICK", R.string.team_click_send_arrive);
        }catch(Exception e){}
        Bundle argsSend = new Bundle();
        argsSend.putString(AppKeys.nome, fragment.team.getNome());
        // The int id is widened and stored with putLong because ArriviPartenzeFragment reads it
        // with getLong; with putInt that read would return 0.
        argsSend.putLong(AppKeys.idKey, fragment.team.getId());
        ArriviPartenzeFragment fraSend = new ArriviPartenzeFragment();
        Navigator.with(fragment.getActivity()).goToFragment(fraSend, argsSend, R.id.container).build().addToBackStack().replace().commit();
    }
}
