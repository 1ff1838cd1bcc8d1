package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

/**
 * Selects stars order (3) before reloading, because loadStarredPlayers reads the selected button.
 */
class OrderByStarsListener
    implements android.view.View.OnClickListener
{

    final PlayersFragment fragment;

    @Override
    public void onClick(View v)
    {
        fragment.selectOrder(3);
        fragment.loadStarredPlayers();
    }

    OrderByStarsListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
