/*
 * Click listener for ArticlesFragment that returns to the screen tagged AppKeys.main by emptying
 * the back stack. It does nothing when no fragment with that tag exists.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

class ArticlesBackToMainClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Kept so that both the activity and its FragmentManager are read at click time.
     */
    final ArticlesFragment fragment;

    @Override
    public void onClick(View v)
    {
        // The second call runs only when the first returns true for AppKeys.main and
        // R.id.container.
        if(org.calderel.mobile.android.navigation.Navigator.with(fragment.getActivity()).canGoBackTo(AppKeys.main, R.id.container, fragment.getFragmentManager()))
            org.calderel.mobile.android.navigation.Navigator.with(fragment.getActivity()).goBackTo(AppKeys.main);
    }

    ArticlesBackToMainClickListener(ArticlesFragment articlesfragment)
    {
        super();
        fragment = articlesfragment;
    }
}
