/*
 * Drives the main screen's SearchView. Each text change builds a new suggestion cursor across all
 * search types and gives it to suggestionsAdapter. On submit, if activity.searchResults has
 * entries, their titles are listed in a dialog titled with the query, and taps on the items go to
 * SearchItemClickListener.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.database.MatrixCursor;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.afollestad.materialdialogs.MaterialDialog;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.SearchBean;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;
    final Menu menu;

    SearchQueryListener(MainActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit does not search again; it lists whatever searchResults currently holds, and an
        // empty list shows no dialog.
        if (activity.searchResults.size() != 0) {
            String[] titles = new String[activity.searchResults.size()];
            for (int i = 0; i < activity.searchResults.size(); i++) {
                titles[i] = activity.searchResults.get(i).getTitle();
            }
            new MaterialDialog.Builder(activity)
                    .title(activity.getString(R.string.risultati_ricerca, query))
                    .items(titles)
                    .itemsCallback(new SearchItemClickListener(this))
                    .show();

        }

        // Returning false lets the SearchView also run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        MatrixCursor cursor = activity.buildSearchCursor(newText, SearchBean.SEARCH_TYPE.ALL);
        activity.suggestionsAdapter.changeCursor(cursor);

        // Returning false leaves the SearchView's own handling of the text change in place.
        return false;
    }
}
