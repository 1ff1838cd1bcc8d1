/*
 * Keeps notification state in the shared preferences file named by the inherited prefsName: a user
 * on/off switch, the GCM token accepted by the server, the app version code saved with that token,
 * and a rolling notification id counter. Every key is the package name plus a suffix, e.g.
 * "org.calderel.mobile.android.utils.notification.notification.id". RegistrationResponseHandler
 * saves the token and the version together, and isRegistrationNeeded compares them with the
 * current state. clearAuthData removes both, so registration is needed again while notifications
 * stay enabled. Every writer uses commit, which writes synchronously, so the values are on disk
 * before it returns.
 */
package org.calderel.mobile.android.utils.notification;

import android.content.Context;
import android.content.SharedPreferences;

import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import org.calderel.mobile.android.utils.AppUtils;

public class NotificationPrefs extends PrefsHelper {

    private static final String NOTIFICATION_ENABLED_KEY = NotificationPrefs.class.getPackage().getName()+".user.notification";
    private static final String AUTH_TOKEN_KEY = NotificationPrefs.class.getPackage().getName()+".notification.auth.token";
    private static final String NOTIFICATION_ID_KEY = NotificationPrefs.class.getPackage().getName()+".notification.id";
    private static final String APP_VERSION_KEY = NotificationPrefs.class.getPackage().getName()+".app.version";

    /**
     * Get next notification ID
     * @param activity current activity
     * @return next notification ID
     */
    public static int nextNotificationId(Context activity) {

        int MAX = Integer.MAX_VALUE;
        int MIN = 1;

        SharedPreferences notificationPrefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // The counter starts at 1 when nothing has been stored yet.
        int nextId = notificationPrefs.getInt(NOTIFICATION_ID_KEY, MIN);

        // Integer.MAX_VALUE is never handed out as an id: once the stored value reaches it,
        // counting restarts at 1.
        if (nextId == MAX) {
            nextId = MIN;
        }

        int idToUse;
        // The post-increment returns the stored value and saves the next one. A stored 5 returns 5
        // and stores 6; a stored MAX_VALUE returns 1 and stores 2.
        idToUse = nextId++;

        SharedPreferences.Editor editor = notificationPrefs.edit();
        editor.putInt(NOTIFICATION_ID_KEY, nextId);
        editor.commit();

        return idToUse;
    }

    public static void saveAuthToken(Context context, String currentToken) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AUTH_TOKEN_KEY, currentToken);
        editor.commit();
    }

    public static String getAuthToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns an empty string when no token is saved, which isRegistrationNeeded tests with
        // isEmpty.
        String currentToken = prefs.getString(AUTH_TOKEN_KEY, "");

        return currentToken;
    }

    public static void saveAppVersion(Context context, int version) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(APP_VERSION_KEY, version);
        editor.commit();
    }

    public static void setNotificationEnabled(Context context, Boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(NOTIFICATION_ENABLED_KEY, value);
        editor.commit();
    }

    public static boolean isNotificationEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Notifications count as enabled until the user turns them off.
        return prefs.getBoolean(NOTIFICATION_ENABLED_KEY, true);
    }

    /**
     * Registration is needed while notifications are enabled and either no token is saved or the
     * app version saved with it differs from the installed one.
     */
    public static boolean isRegistrationNeeded(Context context) {
        // With Integer.MIN_VALUE as the default, a missing saved version differs from any
        // installed version code other than MIN_VALUE, so registration is requested.
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return isNotificationEnabled(context)
                && (getAuthToken(context).isEmpty()
                || prefs.getInt(APP_VERSION_KEY, Integer.MIN_VALUE) != AppUtils.getAppVersionCode(context));
    }

    public static void clearAuthData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(AUTH_TOKEN_KEY);
        editor.remove(APP_VERSION_KEY);
        editor.commit();
    }
}
