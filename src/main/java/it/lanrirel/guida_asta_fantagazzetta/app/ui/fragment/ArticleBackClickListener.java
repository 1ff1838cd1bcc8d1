/*
 * Click listener that pops the top back-stack entry of the activity hosting ArticleDetailFragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import org.calderel.mobile.android.navigation.Navigator;

/**
 * Toolbar back arrow on the article page. It goes back through Navigator.
 */
class ArticleBackClickListener implements View.OnClickListener {
	final ArticleDetailFragment fragment;

	ArticleBackClickListener(ArticleDetailFragment fragment){this.fragment = fragment;}

	@Override
	public void onClick(View v) {
		// The activity is looked up on each click instead of being stored when the listener is
		// built.
		Navigator.with(fragment.getActivity()).goBack();
	}
}
