/*
 * Robolectric tests of push registration and delivery. One test runs the launcher and then
 * MainActivity, and checks that the push token is stored and sent to the server under the device's
 * ANDROID_ID. Another walks NotificationPrefs through the cases that require a registration.
 * receive() sends a push broadcast, runs the service it starts and returns the resulting
 * notification, whose content intent the last test inspects.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonObject;

import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.SplashActivity;

import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.notification.GcmIntentService;
import org.calderel.mobile.android.utils.notification.NotificationPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The same Application instance is shared by every method in the test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenStartRegistersTheTokenWithTheServer() throws Exception {
        TestServer server = new TestServer();
        try {
            // The server keys registered devices by ANDROID_ID, so setting it here gives a known
            // lookup key.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            // Built without an intent; starting the main screen is what triggers registration.
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waits until the token has been saved, which happens asynchronously.
            TestServer.waitFor(() -> !NotificationPrefs.getAuthToken(app).isEmpty());
            // The assertion requires the token returned by register() here to equal the stored
            // one.
            String token = GoogleCloudMessaging.getInstance(app).register();
            assertEquals(token, NotificationPrefs.getAuthToken(app));
            JsonObject device = server.server.getDevices().get("device-1");
            assertEquals(token, device.get("device_token").getAsString());
            // After a successful registration, none is pending.
            assertFalse(NotificationPrefs.isRegistrationNeeded(app));
        } finally {
            server.stop();
        }
    }

    @Test
    public void registrationIsNeededWhileEnabledWithoutATokenOfThisVersion() {
        // Fresh preferences with no token need a registration.
        assertTrue(NotificationPrefs.isRegistrationNeeded(app));
        NotificationPrefs.saveAuthToken(app, "t");
        // A token alone is not enough while no app version has been saved with it.
        assertTrue(NotificationPrefs.isRegistrationNeeded(app));
        // A token saved under an older version code still needs a new registration.
        NotificationPrefs.saveAppVersion(app, AppUtils.getAppVersionCode(app) - 1);
        assertTrue(NotificationPrefs.isRegistrationNeeded(app));
        NotificationPrefs.saveAppVersion(app, AppUtils.getAppVersionCode(app));
        assertFalse(NotificationPrefs.isRegistrationNeeded(app));
        NotificationPrefs.clearAuthData(app);
        // With the token cleared and notifications turned off, no registration is needed.
        NotificationPrefs.setNotificationEnabled(app, false);
        assertFalse(NotificationPrefs.isRegistrationNeeded(app));
    }

    /** A push as the push service delivers it: to the receiver, which hands it to the service. */
    Notification receive(String type) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Clearing first makes notification 0 below the one produced by this push.
        manager.cancelAll();
        // The RECEIVE action with the package category is how the push reaches the app's receiver.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("type", type).putExtra("titolo", "Asta").putExtra("descrizione", "<b>Oggi</b> alle 21")
                .putExtra("link", "https://example.com/news"));
        // Idling lets the receiver run and start the service, whose intent is then taken.
        shadowOf(Looper.getMainLooper()).idle();
        // The service is run by hand from that intent, with flags 0 and start id 1.
        Robolectric.buildService(GcmIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        final ShadowNotificationManager notifications = shadowOf(manager);
        TestServer.waitFor(() -> notifications.size() > 0);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Asta", notification.extras.getString(Notification.EXTRA_TITLE));
        // The HTML tags in descrizione are stripped from the shown text.
        assertEquals("Oggi alle 21", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    @Test
    public void pushShowsANotificationOpeningItsLinkOrTheLauncher() throws Exception {
        // Type "0" yields an ACTION_VIEW intent for the link, and type "1" yields an intent for
        // SplashActivity.
        Intent link = shadowOf(receive("0").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/news", link.getDataString());
        Intent launcher = shadowOf(receive("1").contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    }
}
