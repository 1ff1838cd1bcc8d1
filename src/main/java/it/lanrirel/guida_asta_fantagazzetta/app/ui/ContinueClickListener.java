/*
 * Click handler that holds its LoadingActivity and calls goToMain. The view passed in is ignored,
 * so every view it is attached to starts the same flow.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

/**
 * The Continua button runs the activity's goToMain flow.
 */
class ContinueClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    ContinueClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();
    }
}
