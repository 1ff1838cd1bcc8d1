/*
 * Toolbar navigation handler that PlayersFragment installs in starred mode; a click calls the
 * activity's onBackPressed, as a Back press would.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

class NavigateBackListener
    implements android.view.View.OnClickListener
{

    final PlayersFragment fragment;

    @Override
    public void onClick(View v)
    {
        fragment.getActivity().onBackPressed();
    }

    NavigateBackListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
