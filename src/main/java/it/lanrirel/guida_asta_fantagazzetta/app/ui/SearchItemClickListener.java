/*
 * List-selection callback that reaches the activity through its SearchQueryListener parent.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Opens the search result picked in the results dialog; the dialog lists searchResults in order.
 */
class SearchItemClickListener implements MaterialDialog.ListCallback {
    final SearchQueryListener parent;

    SearchItemClickListener(SearchQueryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which indexes searchResults directly, so the list must not change between showing the
        // dialog and the tap.
        parent.activity.openSearchResult(parent.activity.searchResults.get(which));
    }
}
