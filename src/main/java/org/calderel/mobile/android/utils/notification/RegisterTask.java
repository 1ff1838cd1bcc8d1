/*
 * Obtains a GCM token on an AsyncTask background thread. Back on the main thread, it sends any
 * non-blank token with the device's ANDROID_ID to the server through
 * NotificationUtils.sendRegistrationId, passing on the optional callback.
 */
package org.calderel.mobile.android.utils.notification;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.calderel.mobile.android.utils.AppUtils;

final class RegisterTask extends AsyncTask<GoogleCloudMessaging, Void, String> {

    final Context context;
    final NotificationUtils.RegistrationCallback callback;

    RegisterTask(Context context, NotificationUtils.RegistrationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(GoogleCloudMessaging... params) {
        // Only the first argument is used, so execute must be given exactly one instance, which
        // may be null.
        GoogleCloudMessaging gcm = params[0];
        String senderId = "YOUR_GCM_SENDER_ID";
        String tokenId = null;
        try {
            if(gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(context);
            }

            // register blocks on network I/O, which is why it runs here rather than on the main
            // thread.
            tokenId = gcm.register(senderId);
        } catch (IOException ex) {
            // registration failed, no token is returned
        }

        return tokenId;
    }

    @Override
    protected void onPostExecute(String token) {

        onTokenReceived(token);
    }

    protected void onTokenReceived(String token) {
        // A null or blank token ends the flow silently: no request is sent and the callback is
        // never invoked.
        if(!AppUtils.isBlankOrNull(token)) {

            String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            NotificationUtils.sendRegistrationId(context, deviceid, token, callback);
        }
    }
}
