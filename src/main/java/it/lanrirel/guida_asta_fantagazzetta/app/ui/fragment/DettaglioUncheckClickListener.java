/*
 * Removes the detail fragment's player from the favourites, then shows the unchecked icon on its
 * favourite menu item.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

class DettaglioUncheckClickListener implements View.OnClickListener {
    final DettaglioCalciatoreFragment fragment;

    DettaglioUncheckClickListener(DettaglioCalciatoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The state is cleared first, so the icon follows the stored value.
        fragment.setFavorite(fragment.calciatore, false);
        fragment.favoriteItem.setIcon(R.drawable.ic_action_ic_uncheck_calciatori);
    }
}
