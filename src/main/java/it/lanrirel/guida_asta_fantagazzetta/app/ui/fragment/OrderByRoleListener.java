package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

/**
 * Selects role order (1) before reloading, because loadStarredPlayers reads the selected button.
 */
class OrderByRoleListener
    implements android.view.View.OnClickListener
{

    final PlayersFragment fragment;

    @Override
    public void onClick(View v)
    {
        fragment.selectOrder(1);
        fragment.loadStarredPlayers();
    }

    OrderByRoleListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
