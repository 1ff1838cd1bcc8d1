/*
 * Checks ads and prompts through MainActivity: a banner fragment, an interstitial every eighth
 * screen view counted in BaseFragment's static loadCount, a one-off premium snackbar, and a rating
 * dialog on the seventh launch. interstitialsOverFifteenViews zeroes the counter by reflection,
 * walks fifteen views, and reads each fragment's interstitialAd field to tell whether that view
 * got an ad. Premium turns both ads off, so the ads test runs the same walk twice, free and then
 * premium.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.AdFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Shows fifteen screens from a fresh count (the dashboard, then seven trips to the teams and
     * Back); for each teams screen, then for the dashboard at the end, whether it got an
     * interstitial.
     */
    static List<Boolean> interstitialsOverFifteenViews(boolean banner) throws Exception {
        // loadCount is static and outlives activities, so it is zeroed for a known start; setInt
        // with a null target writes the static field.
        Field count = BaseFragment.class.getDeclaredField("loadCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad slot holds an AdFragment exactly when a banner is expected, so with premium it
        // holds none.
        assertEquals(banner, main.getSupportFragmentManager().findFragmentById(R.id.ad_fragment) instanceof AdFragment);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dashboard = main.getSupportFragmentManager().findFragmentByTag(AppKeys.main);
        // Presage (stand-in) has no ad, so the fallback interstitial is made and loaded.
        Field ad = BaseFragment.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        List<Boolean> shown = new ArrayList<>();
        // Each round is two views, the teams screen and then the dashboard via Back, so 1 + 7 × 2
        // = 15 views.
        for (int i = 0; i < 7; i++) {
            // The same dashboard instance comes back after each Back, so its field must stay empty
            // until the fifteenth view.
            assertNull(ad.get(dashboard));
            main.findViewById(R.id.squadre).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // True when the teams fragment now in the container has an interstitial set.
            shown.add(ad.get(main.getSupportFragmentManager().findFragmentById(R.id.container)) != null);
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shown.add(ad.get(dashboard) != null);
        return shown;
    }

    @Test
    public void bannerAndAnInterstitialEveryEighthViewGiveWayToPremium() throws Exception {
        // views 8 (the fourth teams screen) and 15 (the dashboard, seven views after the ad)
        assertEquals(Arrays.asList(false, false, false, true, false, false, false, true), interstitialsOverFifteenViews(true));
        PrefsHelper.setPremiumActive(RuntimeEnvironment.getApplication(), true);
        // Premium gives no banner and eight false entries.
        assertEquals(Collections.nCopies(8, false), interstitialsOverFifteenViews(false));
    }

    @Test
    public void premiumNoticeComesOnceAndItsActionOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(PreferenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second launch shows no snackbar, so the notice's shown state lasts across activities.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.findViewById(android.support.design.R.id.snackbar_action));
    }

    @Test
    public void ratingPromptComesOnTheSeventhLaunch() {
        // The dialog is checked after every launch, so launches 1 to 6 must show none and the
        // seventh must show one.
        for (int launch = 1; launch <= 7; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(launch == 7, ShadowAlertDialog.getLatestAlertDialog() != null);
        }
    }
}
