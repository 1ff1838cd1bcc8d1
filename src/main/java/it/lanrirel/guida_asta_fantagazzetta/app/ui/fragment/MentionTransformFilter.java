/*
 * Linkify filter that reduces an @mention match to the bare handle in capture group 1. Linkify
 * appends that handle to the url prefix.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.text.util.Linkify;

import java.util.regex.Matcher;

class MentionTransformFilter implements Linkify.TransformFilter {
	final ArticleDetailFragment fragment;

	MentionTransformFilter(ArticleDetailFragment fragment){this.fragment = fragment;}

	@Override
	public String transformUrl(Matcher matcher, String s) {
		return matcher.group(1);
	}
}
