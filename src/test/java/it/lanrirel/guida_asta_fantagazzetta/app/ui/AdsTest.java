package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.AdFragment;

import java.lang.reflect.Field;

import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Shows the dashboard eight times (start, then seven trips to the teams and Back). */
    static Object interstitialAfterEightDashboardViews(boolean banner) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(banner, main.getSupportFragmentManager().findFragmentById(R.id.ad_fragment) instanceof AdFragment);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dashboard = main.getSupportFragmentManager().findFragmentByTag(AppKeys.main);
        // Presage (stand-in) has no ad, so the fallback interstitial is made and loaded.
        Field ad = BaseFragment.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        for (int i = 0; i < 7; i++) {
            assertNull(ad.get(dashboard));
            main.findViewById(R.id.squadre).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ad.get(dashboard);
    }

    @Test
    public void bannerAndEighthViewInterstitialGiveWayToPremium() throws Exception {
        assertNotNull(interstitialAfterEightDashboardViews(true));
        PrefsHelper.setPremiumActive(RuntimeEnvironment.getApplication(), true);
        assertNull(interstitialAfterEightDashboardViews(false));
    }

    @Test
    public void premiumNoticeComesOnceAndItsActionOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(PreferenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.findViewById(android.support.design.R.id.snackbar_action));
    }

    @Test
    public void ratingPromptComesOnTheSeventhLaunch() {
        for (int launch = 1; launch <= 7; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(launch == 7, ShadowAlertDialog.getLatestAlertDialog() != null);
        }
    }
}
