/*
 * Sorts articles newest first. It parses each article's creation date string with the pattern
 * "dd/MM/yyyy HH:mm" in the Italian locale and compares the parsed dates. ArticlesFragment uses it
 * to order its list.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.util.Log;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

class ArticleDateComparator implements Comparator{
	final ArticlesFragment fragment;

	ArticleDateComparator(ArticlesFragment fragment){this.fragment = fragment;}

	@Override
	public int compare(Object lhs, Object rhs) {
		// Both arguments are cast straight to Articoli, so the sorted collection must hold only
		// Articoli.
		return compareArticles((Articoli)lhs, (Articoli)rhs);
	}

	public int compareArticles(Articoli object1, Articoli object2)
	{
		int comparison = 0;
		try {
			Date currentDate = new Date();
			Date now = new Date();
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALY);
			currentDate = format.parse(object1.getCreationDate());
			now = format.parse(object2.getCreationDate());
			// The operands are reversed. When object2 is later, the result is positive and object1
			// sorts after it, which gives newest-first order. If either string fails to parse,
			// comparison stays 0 and the pair counts as equal.
			comparison = now.compareTo(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("date", "err: " + e.getMessage());
		}

		return  comparison;
	}
}
