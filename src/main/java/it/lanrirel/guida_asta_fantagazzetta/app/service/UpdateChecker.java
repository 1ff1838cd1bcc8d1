/*
 * isUpdateDue compares the minutes since the stored last-update time with an interval picked by
 * the "update" preference. requestUpdate sends the guide request through an UpdateRequestCallback,
 * which reports back to the given listener.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.HttpRequestClient;

public class UpdateChecker {

    static final String TAG  = UpdateChecker.class.getName();

    public interface UpdateListener {
        void onSuccess();
        void onFailure();
        void onNoUpdate();
    }

    public static void requestUpdate(Context context, UpdateListener listener) {
        HttpRequestClient.guidaRequest(context, new UpdateRequestCallback(listener, context));
    }

    public static boolean isUpdateDue(Context context) {

        long lastUpdate = PrefsHelper.getLastUpdateValue(context);

        // With no stored time, the current time is saved but lastUpdate stays 0, so diffUpdate
        // becomes the minutes since the epoch and any case from 2 to 6 returns true.
        if( lastUpdate == 0 ){
            PrefsHelper.setLastUpdateValue(context,System.currentTimeMillis());
        }

        // minutes elapsed since the last update
        int diffUpdate = (int) ((System.currentTimeMillis() - lastUpdate) / 60000);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is stored as a string; the default "2" means 15 minutes, and a
        // non-numeric value throws NumberFormatException.
        int update = Integer.parseInt(sharedPreferences.getString("update", "2"));

        Log.e(TAG,"CheckReceiver::diff ["+ diffUpdate +"] case ["+update+"]");

        // the "update" preference selects the minimum interval in minutes
        switch (update) {
            case 2:
                return diffUpdate >= 15;
            case 3:
                return diffUpdate >= 30;
            case 4:
                return diffUpdate >= 60;
            case 5:
                return diffUpdate >= 120;
            case 6:
                return diffUpdate >= 300;
            // Other values, such as "1", never make an update due.
            default:
                return false;
        }
    }

}
