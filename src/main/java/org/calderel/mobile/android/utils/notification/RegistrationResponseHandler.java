/*
 * Handles the server reply to a token upload. A request exception or an unsuccessful
 * GenericResponseBean reports false. A success saves the token together with the current app
 * version code, so NotificationPrefs.isRegistrationNeeded turns false until the version changes,
 * and reports true. The callback is optional, and every branch checks it for null.
 */
package org.calderel.mobile.android.utils.notification;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.GenericResponseBean;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import org.calderel.mobile.android.utils.AppUtils;

final class RegistrationResponseHandler implements FutureCallback<JsonObject> {

    final NotificationUtils.RegistrationCallback callback;
    final Context context;
    final String token;

    RegistrationResponseHandler(NotificationUtils.RegistrationCallback callback,
                                Context context,
                                String token) {
        this.callback = callback;
        this.context = context;
        this.token = token;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // Any exception thrown in this block is swallowed; when it comes before a callback call,
        // the callback is never invoked.
        try {

            if (e != null) {
                Log.e(NotificationUtils.TAG, e.getLocalizedMessage(), e);

                if(callback != null) {
                    callback.onRegistrationResult(false);
                }
            } else {

                Log.e(NotificationUtils.TAG, "CONTENT RETURN [" + result + "]");

                // The Gson instance comes from the PlayerUtils builder, so the reply is converted
                // with that builder's settings.
                Gson gson = PlayerUtils.createGsonBuilder().create();
                GenericResponseBean registerResponse = gson.fromJson(result, GenericResponseBean.class);

                if (registerResponse.isSuccess()) {

                    NotificationPrefs.saveAuthToken(context, token);
                    // Saving the version code beside the token lets an app update trigger a new
                    // registration.
                    NotificationPrefs.saveAppVersion(context, AppUtils.getAppVersionCode(context));

                    if(callback != null) {
                        callback.onRegistrationResult(true);
                    }
                } else {

                    if(callback != null) {
                        callback.onRegistrationResult(false);
                    }
                }
            }
        } catch (Exception ignored) { }
    }
}
