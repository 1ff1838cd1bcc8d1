/*
 * Opens the article's header image in a full-screen dialog when tapped.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.dialog.FullscreenImageDialog;

class ImageClickListener  implements View.OnClickListener {
	final ArticleDetailFragment fragment;

	ImageClickListener(ArticleDetailFragment fragment){this.fragment = fragment;}

	@Override
	public void onClick(View v) {
		// Reads fragment.article at tap time. The url is stored base + "/350x162/" + image name,
		// built like the one in ArticleDetailFragment.
		FullscreenImageDialog dialog = new FullscreenImageDialog(fragment.getActivity(), PrefsHelper.getString(fragment.getActivity(), AppKeys.urlImgArticoli) + "/350x162/" + fragment.article.getUrlImage());
		dialog.show();
	}
}
