/*
 * Turns incoming GCM messages into system notifications, running on the IntentService worker
 * thread. onHandleIntent treats send-error, deleted and ordinary messages alike when they carry
 * extras, and passes those extras to showPushNotification, which reads "type", "titolo",
 * "descrizione" and, for type 0, "link". Each message gets a fresh id from NotificationPrefs, so
 * notifications pile up instead of replacing one another. The wake lock taken by
 * GcmBroadcastReceivers is released at the end of every call, whether handling succeeded or threw.
 */
package org.calderel.mobile.android.utils.notification;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.SplashActivity;

import org.calderel.mobile.android.utils.AppUtils;

public class GcmIntentService extends IntentService {

    private static final String TAG = GcmIntentService.class.getName() + "_GCM";

    /**
     * IntentService needs a name for its worker thread; the class name is used.
     */
    public GcmIntentService() {
        super(GcmIntentService.class.getName());
    }

    /**
     *
     * @param intent the received intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            Bundle extras = intent.getExtras();
            String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
            // Empty extras and any other message type produce no notification, but still reach the
            // wake lock release below.
            if (!extras.isEmpty()) {
                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                    showPushNotification(extras);
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                    showPushNotification(extras);
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    Log.i(TAG, "Received: " + extras.toString());
                    showPushNotification(extras);
                }
            }
        } catch (Exception e) {
            // Failures are logged and dropped, for example a missing or non-numeric "type" or a
            // null "descrizione". String.valueOf turns a null message into "null", because Log.e
            // throws on a null message.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceivers.completeWakefulIntent(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showPushNotification(Bundle extras) {

        Log.e(TAG, "EXTRAS ["+extras.describeContents()+"]");

        Integer type = Integer.valueOf(extras.getString("type"));

        PendingIntent contentIntent;

        // Only 0 and 1 choose a tap action; any other number still shows a notification, but with
        // no content intent.
        switch (type) {
            // Type 0 opens the "link" URL in whichever app handles ACTION_VIEW for it, and
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            case 0: // url
                String urlLink = extras.getString("link");

                Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                urlIntent.setData(Uri.parse(urlLink));

                contentIntent = PendingIntent
                                .getActivity(this, 0, urlIntent, PendingIntent.FLAG_ONE_SHOT);

                break;
            case 1:
                // Type 1 opens SplashActivity. If SplashActivity is already in the task,
                // SINGLE_TOP with CLEAR_TOP closes the activities above it and delivers the intent
                // to it instead of starting a new one. Request code 1 with FLAG_UPDATE_CURRENT
                // makes every type-1 notification share one PendingIntent.
                Intent appIntent = new Intent(this, SplashActivity.class);
                appIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                   | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                contentIntent = PendingIntent
                                .getActivity(this, 1, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                break;
            default:
                contentIntent = null;
                break;
        }

        String title = extras.getString("titolo");
        String message = extras.getString("descrizione");
        // Html.fromHtml drops markup from the description, so "<b>Goal</b>" becomes "Goal".
        message = Html.fromHtml(message).toString();

        // On API 16 and up the expandable big-text style is used, with no sound and no action
        // button, so the icon 0 is never applied. Older devices get the plain notification.
        if (AppUtils.isAtLeastApi16())
            NotificationUtils.showBigTextNotification (
                    this,
                    title,
                    message,
                    R.drawable.ic_stat_push,
                    0,
                    contentIntent,
                    null,
                    "",
                    false,
                    NotificationPrefs.nextNotificationId(getApplicationContext()));
        else
            NotificationUtils.showNotification(
                    this,
                    title,
                    message,
                    R.drawable.ic_stat_push,
                    contentIntent,
                    null,
                    NotificationPrefs.nextNotificationId(getApplicationContext()));
    }
}
