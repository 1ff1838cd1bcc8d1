/*
 * Click listener that asks Navigator to pop the top back-stack entry of the activity hosting
 * ArriviPartenzeFragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

/**
 * Only the fragment is kept; getActivity() is read at click time and is null once the fragment is
 * detached.
 */
class ArriviPartenzeBackClickListener
    implements android.view.View.OnClickListener
{

    final ArriviPartenzeFragment fragment;

    @Override
    public void onClick(View v)
    {
        // A new Navigator is built on each click from the fragment's current activity, so no
        // activity reference is held between clicks.
        org.calderel.mobile.android.navigation.Navigator.with(fragment.getActivity()).goBack();
    }

    ArriviPartenzeBackClickListener(ArriviPartenzeFragment arrivipartenzefragment)
    {
        super();
        fragment = arrivipartenzefragment;
    }
}
