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
        // Records the click before passing PreferenceActivity and AppKeys.requestCode on.
        activity.trackEvent("MENU", "CLICK", R.string.generic_click_settings);
        org.calderel.mobile.android.a.a_2.a(activity)
                .a(PreferenceActivity.class)
                .e()
                .a(AppKeys.requestCode);
    }
}
