/*
 * Toggles the preferred flag of the left player in a BallottaggioAdapter row. onClick reads the
 * player id tagged on the clicked icon, loads that Calciatore from the default Realm, flips its
 * state through PlayerUtils and swaps the favorite1 icon on the bound holder.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.view.View;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

class FavoritePlayerOneListener implements View.OnClickListener {


    final BallottaggioAdapter adapter;
    final BallottaggioAdapter.BallottaggioViewHolder holder;

    FavoritePlayerOneListener(BallottaggioAdapter adapter, BallottaggioAdapter.BallottaggioViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Realm realm = Realm.getDefaultInstance();
        // Load the player
        int idplayer = (int)v.getTag(R.id.player_to_load);
        Calciatore c1 = realm.where(Calciatore.class).equalTo("Id", idplayer).findFirst();
        // Check if the user has set the prefer
        if (PlayerUtils.isPreferred(c1, realm)){
            // Set remove prefer
            holder.favorite1.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_uncheck_calciatori));
            PlayerUtils.setPreferred(c1, realm, false);
        }else{
            // Set prefer
            holder.favorite1.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_check_calciatori));
            PlayerUtils.setPreferred(c1, realm, true);
        }
    }
}
