/*
 * Listens to a player row's rating bar. When the user picks a rating, it writes the star count to
 * Realm, and if the player was not yet a favourite, it marks them preferred and switches the row's
 * star icon to checked.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import io.realm.Realm;
import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

class RatingChangeListener implements RatingListener {

    final CalciatoreAdapter adapter;
    final Calciatore calciatore;
    final Realm realm;
    final CalciatoreAdapter.CalciatoreViewHolder holder;

    RatingChangeListener(CalciatoreAdapter calciatoreAdapter, Calciatore calciatore, Realm realm, CalciatoreAdapter.CalciatoreViewHolder holder) {
        this.adapter = calciatoreAdapter;
        this.calciatore = calciatore;
        this.realm = realm;
        this.holder = holder;
    }

    @Override
    public void onRatePicked(ProperRatingBar properRatingBar) {
        PlayerUtils.setStars(calciatore, realm, properRatingBar.getRating());
        // Picking a rating implies favourite; a player who is already preferred only has their
        // stars changed.
        if(!PlayerUtils.isPreferred(calciatore, realm)){
            holder.favoriteView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_check_calciatori));
            PlayerUtils.setPreferred(calciatore, realm, true);
        }
    }
}
