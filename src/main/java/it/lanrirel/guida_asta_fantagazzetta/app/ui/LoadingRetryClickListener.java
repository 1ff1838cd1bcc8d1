package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

/**
 * Retry runs the activity's goToMain flow again.
 */
class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    LoadingRetryClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();
    }
}
