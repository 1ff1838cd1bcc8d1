/*
 * Checks the periodic background reload: MainActivity starts CheckupdateService, a time-tick
 * broadcast asks UpdateChecker whether the interval chosen in the "update" preference has passed
 * since the stored last-update time, and if so the guide is reloaded from the server. Setup loads
 * the guide first and only then edits calciatori.json, raising its refresh value and player 1's Ia
 * from 78 to 90, so a completed reload shows as Ia 90. Tests move the last-update time back by
 * hand to make a tick due.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.TestServer;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundUpdateTest {

    TestServer server;
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        TestServer.loadGuide();
        // Replaces every occurrence of that value in the file, not only the refresh field.
        server.edit("calciatori.json", "1440000000", "1450000000");
        server.edit("calciatori.json", "\"Ia\": 78", "\"Ia\": 90");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int ferrettiIa() {
        return Realm.getDefaultInstance().where(Calciatore.class).equalTo("Id", 1).findFirst().getIa();
    }

    private static long minutesAgo(int minutes) {
        // The long literal makes the product long before subtraction; 16 gives 960000 ms before
        // now.
        return System.currentTimeMillis() - minutes * 60000L;
    }

    @Test
    public void mainStartsTheServiceAndADueTickReloadsTheGuide() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(CheckupdateService.class.getName(), started.getComponent().getClassName());
        // The service is created from the very intent MainActivity asked to start, before any tick
        // is sent.
        Robolectric.buildService(CheckupdateService.class, started).create();

        // Default "2": every 15 minutes. The guide load just stored its time, so a tick is not due yet.
        assertFalse(UpdateChecker.isUpdateDue(context));
        // 16 minutes back exceeds the 15-minute interval, so the tick below is due.
        PrefsHelper.setLastUpdateValue(context, minutesAgo(16));
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        TestServer.waitFor(() -> ferrettiIa() == 90);
        // A successful reload stores a fresh last-update time, within the last minute.
        assertTrue(PrefsHelper.getLastUpdateValue(context) > minutesAgo(1));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With the last update 40 minutes back, "3" is due while "4" and "1" are not, so "3" has
        // an interval of at most 40 minutes and "4" a longer one.
        PrefsHelper.setLastUpdateValue(context, minutesAgo(40));
        prefs.edit().putString("update", "3").commit();
        assertTrue(UpdateChecker.isUpdateDue(context));
        prefs.edit().putString("update", "4").commit();
        assertFalse(UpdateChecker.isUpdateDue(context));
        prefs.edit().putString("update", "1").commit();
        assertFalse(UpdateChecker.isUpdateDue(context));
        // "1" (never): the service is not started.
        Robolectric.buildActivity(MainActivity.class).create();
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void failedReloadKeepsTheGuideAndFreesTheReceiver() throws Exception {
        // Stopped before the tick, so the reload's request fails.
        server.stop();
        PrefsHelper.setLastUpdateValue(context, minutesAgo(16));
        CheckReceiver receiver = new CheckReceiver();
        receiver.onReceive(context, new Intent(Intent.ACTION_TIME_TICK));
        // onReceive sets the flag before returning; it is cleared when the reload ends, here by
        // failure.
        assertTrue(receiver.updating);
        TestServer.waitFor(() -> !receiver.updating);
        assertEquals(78, ferrettiIa());
        // The failed reload stores no new time, so the value stays 16 minutes back and a later
        // tick is still due.
        assertTrue(PrefsHelper.getLastUpdateValue(context) < minutesAgo(15));
    }
}
