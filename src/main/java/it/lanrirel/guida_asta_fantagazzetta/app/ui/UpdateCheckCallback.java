/*
 * Handles the update-check response for MainActivity. On a request error it sets
 * checkUpdateOnResume, then still tries to parse the reply. On success with data it calls
 * compareUpdateDates. On any success it stores date_refresh under the update key. Exceptions while
 * parsing or handling are only logged.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.UpdateNeededResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

/**
 * Checks for newer content. isUserRequest is passed straight to compareUpdateDates.
 */
class UpdateCheckCallback implements FutureCallback<JsonObject> {
    final MainActivity activity;
    final boolean isUserRequest;

    UpdateCheckCallback(MainActivity activity, boolean isUserRequest) {
        this.activity = activity;
        this.isUserRequest = isUserRequest;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        UpdateNeededResponse response = null;
        // There is no return here. With a null result, Gson's fromJson gives null, so isSuccess
        // throws and the catch only logs it.
        if (e != null) {
            activity.checkUpdateOnResume = true;
        }


        Gson gson = PlayerUtils.createGsonBuilder().create();
        try {
            response = gson.fromJson(result, UpdateNeededResponse.class);
            if (response.isSuccess()) {
                if (response.getData() != null) {
                    activity.compareUpdateDates(response.getData(), isUserRequest);
                }
                // The refresh date is saved on every success, including one whose data is null,
                // where compareUpdateDates is skipped.
                PrefsHelper.setDateRefresh(activity, AppKeys.update, response.date_refresh);
            }
        } catch (Exception ex) {
            Log.e("check update", "errore nel check update");
        }
    }
}
