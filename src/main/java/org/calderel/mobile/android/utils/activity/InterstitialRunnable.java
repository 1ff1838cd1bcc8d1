/*
 * Replaces the interstitial fragment with the next fragment named in the activity's extras. It
 * removes the fragment tagged "interstitial.tag" and pops the back stack. It then puts a new
 * instance into R.id.container with slide animations, using the class name as both tag and
 * back-stack name and the whole extras bundle as arguments. State-loss-tolerant commits let it run
 * after the activity state is saved.
 */
package org.calderel.mobile.android.utils.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import it.lanrirel.guida_asta_fantagazzetta.R;

class InterstitialRunnable implements Runnable {
    final BaseActivity activity;

    InterstitialRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fInter = fm.findFragmentByTag("interstitial.tag");

        Fragment fNew = Fragment.instantiate(activity, activity.extras.getString("next.fragment"));
        fNew.setArguments(activity.extras);

        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fInter);
        ft.commitAllowingStateLoss();

        fm.popBackStack();


        FragmentTransaction ft2 = fm.beginTransaction();
        ft2.setCustomAnimations(R.anim.view_flipper_transition_in_left, R.anim.view_flipper_transition_out_left,
                R.anim.view_flipper_transition_in_right, R.anim.view_flipper_transition_out_right);
        ft2.replace(R.id.container, fNew, activity.extras.getString("next.fragment")); // fragmentNew replaces fragmentOld
        ft2.addToBackStack(activity.extras.getString("next.fragment"));
        ft2.commitAllowingStateLoss();

    }

}
