/*
 * Robolectric tests of the two launch failures when no server answers: without a stored host the
 * launcher shows the error and closes, and with a host stored the loading screen shows the error
 * and stays in its loading state.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.LoadingActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The content server is not running: nothing listens on 8089. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFailureTest {

    /**
     * The same toast text is expected from both failing paths.
     */
    static final String ERROR = "Errore nella configurazione esci dall'app e riprova";

    @Test
    public void failedVersionCheckWithoutStoredHostShowsErrorAndCloses() throws Exception {
        // No host is stored in this test, so the launcher depends on a check that cannot reach any
        // server.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> splash.isFinishing());
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        // Null proves that no next activity was started before finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedGuideLoadShowsErrorAndNoContinua() throws Exception {
        // A host is stored so that LoadingActivity has an address to call, and the call fails
        // because nothing listens there.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), AppKeys.host, "http://127.0.0.1:8089/");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Waits for any toast, because the failure is reported asynchronously.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_continua).getVisibility());
        // The loading box stays visible and Continua stays hidden, so the user cannot move on.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_box).getVisibility());
    }
}
