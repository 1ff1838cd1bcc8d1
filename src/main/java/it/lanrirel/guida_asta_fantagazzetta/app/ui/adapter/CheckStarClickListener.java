/*
 * Handles a tap on a player row's favourite star by flipping the player's preferred flag in Realm
 * and updating the row's icon and rating bar to match. Removing a favourite zeroes the rating and
 * calls the adapter's OnStarUncheckedListener if one is set. Adding a favourite stores one star
 * first. Both branches send an analytics event when the adapter's context is an AnalyticsTracker.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.util.Log;
import android.view.View;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import org.calderel.mobile.android.utils.analytics.AnalyticsTracker;

class CheckStarClickListener implements View.OnClickListener {

    final CalciatoreAdapter adapter;
    final Realm realm;
    /**
     * calciatore is the list item, used only for its id; player is the stored copy, whose flags
     * are read and written.
     */
    final Calciatore calciatore;
    final Calciatore player;
    final CalciatoreAdapter.CalciatoreViewHolder holder;

    CheckStarClickListener(CalciatoreAdapter calciatoreAdapter, Realm realm, Calciatore calciatore, Calciatore player, CalciatoreAdapter.CalciatoreViewHolder holder) {
        this.adapter = calciatoreAdapter;
        this.realm = realm;
        this.calciatore = calciatore;
        this.player = player;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Looked up by Id only to supply the player's name for the analytics event.
        Calciatore playerToLoadOnTheFly = realm.where(Calciatore.class).equalTo("Id", calciatore.getId()).findFirst();

        // The branch follows the stored flag at click time, not the icon currently shown.
        if (PlayerUtils.isPreferred(player, realm)) {
            holder.favoriteView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_uncheck_calciatori));
            holder.ratingBar.setRating(0);
            PlayerUtils.setPreferred(player, realm, false);
            try {
                ((AnalyticsTracker)adapter.context).trackEventResFormat("UX", "CLICK", R.string.player_uncheck_starred, playerToLoadOnTheFly.getNome());
            }
            catch (Exception e){
                //do nothing
            }
            if(adapter.listener != null)
                adapter.listener.onStarUnchecked();
        } else {
            holder.favoriteView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_check_calciatori));
            // Stars are set to 1 before the player is marked preferred, so a new favourite starts
            // at one star, matching the rating bar.
            PlayerUtils.setStars(player, realm, 1);
            holder.ratingBar.setRating(1);
            PlayerUtils.setPreferred(player, realm, true);
            try {
                ((AnalyticsTracker)adapter.context).trackEventResFormat("UX", "CLICK", R.string.player_check_starred, playerToLoadOnTheFly.getNome());
            }
            catch (Exception e){
                Log.e("error ", e.getMessage() );
            }
        }
    }
}
