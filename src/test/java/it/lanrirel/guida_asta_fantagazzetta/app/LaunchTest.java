/*
 * Robolectric test of the successful launch path against a TestServer. It checks that the launcher
 * stores the server's base URL as host and starts LoadingActivity. The loading screen fills Realm
 * and shows Continua, clicking it queues MainActivity, and destroying the loading screen cancels
 * its timer. The dashboard then shows the fragment tagged AppKeys.main, the first banner and the
 * players entry.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.LoadingActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.SplashActivity;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * A new server is made for each test and stopped in tearDown, which JUnit runs even when the
     * test fails.
     */
    TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherChecksVersionLoadsGuideAndOpensDashboard() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The launcher has saved the server's base URL as the host preference.
        assertEquals(server.server.getBaseUrl(), PrefsHelper.getString(splash, AppKeys.host));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LoadingActivity> loadingScreen = Robolectric.buildActivity(LoadingActivity.class, next).setup();
        final LoadingActivity loading = loadingScreen.get();
        final View continua = loading.findViewById(R.id.btn_continua);
        TestServer.waitFor(() -> continua.getVisibility() == View.VISIBLE);
        // The guide load stored 25 Calciatore rows, the number the sample data yields.
        assertEquals(25, Realm.getDefaultInstance().where(Calciatore.class).findAll().size());
        continua.performClick();
        next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the finished loading screen's banner rotation ends with it
        loadingScreen.pause().stop().destroy();
        // timer is private, so reflection is used to read it.
        Field timer = LoadingActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // java.util.Timer throws IllegalStateException when scheduling on a cancelled timer, so
        // this proves the teardown cancelled it.
        assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(loading)).schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs posted work such as pending fragment transactions before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(AppKeys.main).isVisible());
        SliderLayout banners = (SliderLayout) main.findViewById(R.id.banner_carousel_viewer);
        // The banner URL is built from the same base URL the launcher stored.
        assertEquals(server.server.getBaseUrl() + "img/banner/asta.png", banners.getCurrentSlider().getUrl());
        assertTrue(main.findViewById(R.id.calciatori).isShown());
    }
}
