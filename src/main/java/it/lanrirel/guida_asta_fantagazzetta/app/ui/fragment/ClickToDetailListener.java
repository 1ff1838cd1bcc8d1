/*
 * Logs a UX CLICK event carrying the tapped article id as a string, then replaces the fragment in
 * R.id.container with a new ArticleDetailFragment and adds that change to the back stack.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.ArticoliAdapter;

/**
 * Opens the article detail screen and passes the tapped id in its arguments under AppKeys.idKey.
 */
class ClickToDetailListener implements ArticoliAdapter.OnArticoloClickListener {
    final ArticlesFragment fragment;

    ClickToDetailListener(ArticlesFragment articlesfragment)
    {
        super();
        fragment = articlesfragment;
    }

    /**
     * The owning fragment's activity must be a BaseActivity, or the cast throws ClassCastException
     * before anything is tracked.
     */
    @Override
    public void onArticoloClick(int idArticolo)
    {
        ((org.calderel.mobile.android.utils.activity.BaseActivity)fragment.getActivity()).trackEventResFormat("UX", "CLICK", R.string.intro_click_to_detail_intro, String.valueOf(idArticolo));
        Bundle args = new Bundle();
        args.putInt(AppKeys.idKey, idArticolo);
        ArticleDetailFragment detail = new ArticleDetailFragment();
        // Both calls go through fragment.getActivity(), so a tap must arrive while the fragment is
        // attached.
        org.calderel.mobile.android.navigation.Navigator.with(fragment.getActivity()).goTo(detail, args, R.id.container).addToBackStack().animated().replace().commit();
    }
}
