/*
 * On click, this calls trackEventRes for the settings menu, then opens PreferenceActivity with a
 * transition, started for a result under AppKeys.requestCode.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEventRes("MENU", "CLICK", R.string.generic_click_settings);
        org.calderel.mobile.android.navigation.Navigator.with(activity)
                .goToActivity(PreferenceActivity.class)
                .withTransition()
                .startForResult(AppKeys.requestCode);
    }
}
