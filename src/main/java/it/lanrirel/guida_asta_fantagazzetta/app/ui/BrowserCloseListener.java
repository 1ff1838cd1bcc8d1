/*
 * Click listener that finishes the BrowserActivity it holds in one tap instead of stepping back
 * through pages. The clicked view is ignored.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

/**
 * Toolbar navigation icon: closes the browser, whatever its page history.
 */
class BrowserCloseListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserCloseListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
