/*
 * Handles the back click on the player detail screen by calling goBack on the Navigator bound to
 * the fragment's activity.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;

class DettaglioBackClickListener implements View.OnClickListener {
    final DettaglioCalciatoreFragment fragment;

    DettaglioBackClickListener(DettaglioCalciatoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When the fragment is detached, getActivity returns null and the click is ignored.
        if(fragment.getActivity() != null)
            Navigator.with(fragment.getActivity()).goBack();
    }
}
