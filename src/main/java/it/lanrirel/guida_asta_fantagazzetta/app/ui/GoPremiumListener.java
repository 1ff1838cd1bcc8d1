package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

import org.calderel.mobile.android.navigation.Navigator;

/**
 * Snackbar action of the premium notice: opens the settings, where the purchase entry is.
 */
class GoPremiumListener implements View.OnClickListener {
    final MainActivity activity;

    GoPremiumListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.with(activity)
                .goToActivity(PreferenceActivity.class)
                .withTransition()
                .startForResult(AppKeys.requestCode);
    }
}
