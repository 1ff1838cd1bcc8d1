/*
 * Toggles the preferred flag of the right player in a BallottaggioAdapter row. Clicking favorite2
 * reads the tagged player id, loads that Calciatore from the default Realm, flips its preferred
 * state through PlayerUtils and updates the favorite2 icon to match.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.view.View;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

class FavoritePlayerTwoListener implements View.OnClickListener {


    final BallottaggioAdapter adapter;
    final BallottaggioAdapter.BallottaggioViewHolder holder;

    FavoritePlayerTwoListener(BallottaggioAdapter adapter, BallottaggioAdapter.BallottaggioViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Realm realm = Realm.getDefaultInstance();
        // Load the player
        int idplayer = (int)v.getTag(R.id.player_to_load);
        Calciatore c2 = realm.where(Calciatore.class).equalTo("Id", idplayer).findFirst();
        // Check if the user has set the prefer
        if (PlayerUtils.isPreferred(c2, realm)){
            // Set remove prefer
            holder.favorite2.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_uncheck_calciatori));
            PlayerUtils.setPreferred(c2, realm, false);
        }else{
            // Set prefer
            holder.favorite2.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_check_calciatori));
            PlayerUtils.setPreferred(c2, realm, true);
        }
    }
}
