/*
 * Marks the detail fragment's player as a favourite, then shows the checked icon on its favourite
 * menu item.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

class DettaglioCheckClickListener implements View.OnClickListener {
    final DettaglioCalciatoreFragment fragment;

    DettaglioCheckClickListener(DettaglioCalciatoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The favourite state is saved before the icon changes.
        fragment.setFavorite(fragment.calciatore, true);
        fragment.favoriteItem.setIcon(R.drawable.ic_action_ic_check_calciatori);
    }
}
