/*
 * Checks the entries of SettingsFragment inside PreferenceActivity, reached the way a user does.
 * SplashActivity runs until it starts its next activity, and then MainActivity's settings menu
 * opens the preferences. click finds a preference by key and performs it on the fragment's screen,
 * and started takes the next intent the preferences activity launched. Notification registration
 * runs against the TestServer, which records devices by their ANDROID_ID.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.TestServer;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.SettingsFragment;

import java.util.Arrays;

import org.calderel.mobile.android.utils.notification.NotificationPrefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    TestServer server;
    PreferenceActivity activity;
    SettingsFragment settings;

    @Before
    public void openFromMainMenu() throws Exception {
        server = new TestServer();
        // A fixed ANDROID_ID makes the server record this device under "device-1", the key the
        // notification test reads back.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built only after the splash has started its next activity.
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Notifications turned off earlier, so the main screen does not register by itself.
        NotificationPrefs.setNotificationEnabled(splash, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        activity = Robolectric.buildActivity(PreferenceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // SettingsFragment sits in the platform fragment manager, not the support one, inside the
        // container view.
        settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Preference click(String key) {
        Preference preference = settings.findPreference(key);
        preference.performClick(settings.getPreferenceScreen());
        return preference;
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entriesDoTheirJobs() throws Exception {
        // Six taps on version show the ancora_un_tap toast; the seventh speaks one of the
        // easter_egg lines through the newest TextToSpeech instance.
        for (int i = 0; i < 6; i++) click("version");
        assertEquals(activity.getString(R.string.ancora_un_tap), ShadowToast.getTextOfLatestToast());
        click("version");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.easter_egg)).contains(shadowOf(tts).getLastSpokenText()));

        // A single click turns show_mantra_role on, so it starts unchecked, and PrefsHelper reads
        // the same flag.
        assertTrue(((CheckBoxPreference) click("show_mantra_role")).isChecked());
        assertTrue(PrefsHelper.isMantraActive(activity));

        click("privacy_policy");
        Intent browser = started();
        // The link opens in BrowserActivity, which takes its address under AppKeys.url in the
        // "bundle" extra.
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.com/privacy", browser.getBundleExtra("bundle").getString(AppKeys.url));

        click("credits");
        MaterialDialog credits = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(credits.isShowing() && credits.getContentView().getText().toString().startsWith("Guida all'asta."));

        click("third_part_library");
        // The library list is built from the intent the entry started, and it shows the
        // third_part_library_title string.
        ThirdPartActivity thirdPart = Robolectric.buildActivity(ThirdPartActivity.class, started()).setup().get();
        assertEquals(activity.getString(R.string.third_part_library_title), ((TextView) thirdPart.findViewById(R.id.title)).getText().toString());

        // The update interval lands where the background check reads it.
        click("update");
        // The update entry opens a list dialog; this idle shows it, and the idle after the pick
        // lets the choice be saved.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking position 2 stores "3", so the stored values are not the list positions.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(activity).getString("update", null));
    }

    @Test
    public void notificationsToggleRegistersAndUnregisters() throws Exception {
        // Checking the box starts registration in the background. The wait ends once a token is
        // stored, and that token must match both what GoogleCloudMessaging returns and what the
        // server holds for device-1.
        CheckBoxPreference toggle = (CheckBoxPreference) click("notifications_received");
        assertTrue(toggle.isChecked());
        TestServer.waitFor(() -> !NotificationPrefs.getAuthToken(activity).isEmpty());
        String token = GoogleCloudMessaging.getInstance(activity).register();
        assertEquals(token, NotificationPrefs.getAuthToken(activity));
        assertEquals(token, server.server.getDevices().get("device-1").get("device_token").getAsString());
        assertTrue(NotificationPrefs.isNotificationEnabled(activity));

        // Unchecking clears the stored token to an empty string and turns notifications off.
        click("notifications_received");
        assertFalse(toggle.isChecked());
        assertEquals("", NotificationPrefs.getAuthToken(activity));
        assertFalse(NotificationPrefs.isNotificationEnabled(activity));
    }

    @Test
    public void purchaseEntryStaysOffWithoutBillingSoAdsStay() {
        // Pending main-thread work runs first, so the assertions see the entry after anything
        // already queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.findPreference("billing_block_adview").isEnabled());
        assertFalse(PrefsHelper.isPremiumActive(activity));
    }
}
