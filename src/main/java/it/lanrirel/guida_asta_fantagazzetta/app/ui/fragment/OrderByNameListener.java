package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

/**
 * Selects name order (2) before reloading, because loadStarredPlayers reads the selected button.
 */
class OrderByNameListener
    implements android.view.View.OnClickListener
{

    final PlayersFragment fragment;

    @Override
    public void onClick(View v)
    {
        fragment.selectOrder(2);
        fragment.loadStarredPlayers();
    }

    OrderByNameListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
