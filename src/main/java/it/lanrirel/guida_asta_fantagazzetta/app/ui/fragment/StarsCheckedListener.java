/*
 * Stars checkbox handler: its state sets whether the rating bar is clickable. Checking reloads
 * only when a rating is already set. Unchecking resets the rating to 0 and reloads, keeping
 * players with more than 0 stars.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.widget.CompoundButton;

class StarsCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final PlayersFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        fragment.ratingBar.setClickable(isChecked);
        if(fragment.ratingBar.getRating() > 0 && fragment.ratingBar.isClickable())
            fragment.loadStarredPlayers();
        if(!fragment.ratingBar.isClickable())
        {
            fragment.ratingBar.setRating(0);
            fragment.loadStarredPlayers();
        }
    }

    StarsCheckedListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
