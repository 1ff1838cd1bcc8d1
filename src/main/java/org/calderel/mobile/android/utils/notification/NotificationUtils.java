/*
 * Builds and posts system notifications and drives GCM registration. Both show methods follow one
 * pattern: build with Notification.Builder, add a sound and a tap intent only when given, make the
 * notification auto-cancelling, and post it under the caller's id, which replaces any notification
 * already shown with that id. Registration runs RegisterTask to obtain a token off the main
 * thread. sendRegistrationId then posts the token and device id through HttpRequestClient, and
 * RegistrationResponseHandler saves the token and reports to the optional RegistrationCallback.
 */
package org.calderel.mobile.android.utils.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.lanrirel.guida_asta_fantagazzetta.app.http.HttpRequestClient;

import org.calderel.mobile.android.utils.AppUtils;

public class NotificationUtils {

    final static String TAG = NotificationUtils.class.getName();

    /**
     *
     * @param context                     the application context
     * @param title                       the notification title
     * @param message                     the notification message
     * @param icon                        the notification icon
     * @param contentIntent               the intent to fire when the notification is touched
     * @param notificationSound           the notification sound
     * @param notificationId              the notification id
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showNotification(Context context, String title,
                                        String message, int icon, PendingIntent contentIntent,
                                        Uri notificationSound, int notificationId) {

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(icon);

        // If a sound was set
        if (null != notificationSound) {
            builder.setSound(notificationSound);
        }

        if (null != contentIntent) {
            builder.setContentIntent(contentIntent);
        }

        Notification notification;
        // build() exists from API 16 on; older versions fall back to the deprecated
        // getNotification().
        if (AppUtils.isAtLeastApi16())
            notification = builder.build();
        else
            notification = builder.getNotification();

        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
         getNotificationManager(context).notify(notificationId, notification);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showBigTextNotification(Context context, String title,
                                               String message, int icon, int smallIcon,
                                               PendingIntent contentIntent,
                                               Uri notificationSound, String actionTitle,
                                               boolean haveAction,
                                               int notificationId) {

        NotificationManager mNotifyBuilder = getNotificationManager(context);

        Notification.Builder builder = new Notification.Builder(context);
        // The message is set both as content text and as content info. icon is the status bar
        // icon, while smallIcon is used only for the action button.
        builder.setContentTitle(title).setContentInfo(message)
                .setContentText(message)
                .setSmallIcon(icon).setAutoCancel(true);

        // If a sound was set
        if (null != notificationSound) {
            builder.setSound(notificationSound);
        }

        // Priority and actions need API 16, so both are skipped below it. The action is added only
        // when haveAction is true and a content intent exists, and it fires the same intent as a
        // tap on the notification.
        if (AppUtils.isAtLeastApi16()) {
            builder.setPriority(Notification.PRIORITY_HIGH);

            if (null != contentIntent && haveAction) {
                builder.addAction(smallIcon, actionTitle, contentIntent);
            }
        }

        if (null != contentIntent) {
            builder.setContentIntent(contentIntent);
        }

        // BigTextStyle also needs API 16, and GcmIntentService calls this method only when
        // isAtLeastApi16 is true. bigText shows the full message when the notification is
        // expanded; the collapsed form shows the single content text line.
        Notification.BigTextStyle bigStyle = new Notification.BigTextStyle(builder);
        bigStyle.bigText(message);

         mNotifyBuilder.notify(notificationId, bigStyle.build());
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     *
     * @param context
     * @param gcm instance which will handle the registration
     */
    public static void registerInBackground(Context context, GoogleCloudMessaging gcm) {

        // A null callback means the caller is not told the outcome.
        registerInBackground(context, gcm, null);
    }

    /**
     *
     * @param context
     * @param gcm instance which will handle the registration
     * @param callback registration callback
     */
    public static void registerInBackground(Context context, GoogleCloudMessaging gcm, RegistrationCallback callback) {
        // A null gcm is allowed, because RegisterTask then fetches the default instance itself. As
        // AsyncTask requires, the task is created and executed from the main thread.
        new RegisterTask(context, callback).execute(gcm);
    }

    public static void sendRegistrationId(Context context, String deviceid, String authToken) {
        sendRegistrationId(context, deviceid, authToken, null);
    }


    public static void sendRegistrationId(Context context, String deviceid, String authToken, RegistrationCallback callback) {
        Log.d("C2DM", "Sending registration ID to my application server");

        // The token is masked in the log; only the device id is written.
        Log.e("C2DM", "AUTH_TOKEN [***] FOR DEVICEID ["+deviceid+"]");

        // The handler keeps the token so that it is saved only after the server replies with
        // success.
        HttpRequestClient.sendGcmTokenToServer(context, deviceid, authToken, new RegistrationResponseHandler(callback, context, authToken));
    }

    /**
     * Called with true after the server accepts the token, and with false on a request error or an
     * unsuccessful reply. It is not called when RegisterTask obtains no token.
     */
    public static interface RegistrationCallback {
        void onRegistrationResult(boolean success);
    }
}
