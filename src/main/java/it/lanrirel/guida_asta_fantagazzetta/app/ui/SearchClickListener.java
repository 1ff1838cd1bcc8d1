/*
 * On click, this only calls trackEventRes with MENU, CLICK and the generic_click_search string; it
 * changes no UI itself.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;

class SearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEventRes("MENU", "CLICK", R.string.generic_click_search);

    }
}
