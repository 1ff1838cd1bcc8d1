/*
 * Opens CounterActivity through Navigator with an animation when the dashboard's auction button is
 * clicked; unlike the other dashboard listeners, it records no tracking event and adds no
 * fragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.app.ui.CounterActivity;
import org.calderel.mobile.android.navigation.Navigator;

class ShowCounterClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    ShowCounterClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.with(fragment.getActivity())
                .goToActivity(CounterActivity.class)
                .animated()
                .commit();
    }

}
