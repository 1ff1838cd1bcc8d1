/*
 * Receives GCM broadcasts and handles them in one of two ways. A broadcast carrying a
 * "registration_id" extra has its non-blank token sent to the server together with the device's
 * ANDROID_ID. Any other broadcast is redirected to GcmIntentService in this package and started as
 * a wakeful service, so a wake lock is held until that service calls completeWakefulIntent.
 */
package org.calderel.mobile.android.utils.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import org.calderel.mobile.android.utils.AppUtils;

public class GcmBroadcastReceivers extends WakefulBroadcastReceiver {

    private static final String TAG = GcmBroadcastReceivers.class.getName();

    /**
     *
     * @param context the received context
     * @param intent the received intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.w("C2DM", "GcmBroadcastReceivers:onReceive ------------------------------------------------>");

        // Registration replies raise no notification. The token is stored later, by
        // RegistrationResponseHandler, and only once the server accepts it.
        if (intent.getExtras().containsKey("registration_id")) {
            String token = intent.getExtras().getString("registration_id");

            if(!AppUtils.isBlankOrNull(token)) {
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                NotificationUtils.sendRegistrationId(context, deviceId, token);
            }
        } else {
            try {
                ComponentName cmp = new ComponentName(context.getPackageName(),
                        GcmIntentService.class.getName());

                // setComponent turns the received broadcast into an explicit intent for the
                // service, and RESULT_OK is then reported back to the sender of an ordered
                // broadcast.
                startWakefulService(context, (intent.setComponent(cmp)));
                setResultCode(Activity.RESULT_OK);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
