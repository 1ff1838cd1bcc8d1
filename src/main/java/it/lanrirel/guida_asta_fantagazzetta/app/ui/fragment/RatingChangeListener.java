package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import io.techery.properratingbar.ProperRatingBar;

/**
 * A rating change reloads the starred list only while the stars checkbox is checked. Otherwise it
 * has no effect.
 */
class RatingChangeListener
    implements io.techery.properratingbar.c
{

    final PlayersFragment fragment;

    @Override
    public void a(ProperRatingBar ratingBar)
    {
        if(fragment.starsCheckBox.isChecked())
            fragment.showPresageAd();
    }

    RatingChangeListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
