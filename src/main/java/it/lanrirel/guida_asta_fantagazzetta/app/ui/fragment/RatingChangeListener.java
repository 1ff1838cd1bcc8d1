/*
 * Rating-bar handler: a picked rating reloads the starred list only while the stars checkbox is
 * checked, and otherwise the pick causes no reload.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

class RatingChangeListener
    implements RatingListener
{

    final PlayersFragment fragment;

    @Override
    public void onRatePicked(ProperRatingBar ratingBar)
    {
        if(fragment.starsCheckBox.isChecked())
            fragment.loadStarredPlayers();
    }

    RatingChangeListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
