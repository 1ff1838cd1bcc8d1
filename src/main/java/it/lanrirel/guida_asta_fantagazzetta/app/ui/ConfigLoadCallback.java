/*
 * Handles the initial configuration download. On an error it logs and shows a toast. Otherwise it
 * parses the JSON into GuidaResponse with the shared Gson setup and writes that response's
 * date_refresh under five refresh keys. It then runs two Realm transactions in order: the first
 * clears the tables and the second saves the new data, updates preferences and shows the continue
 * button.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.GuidaResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

class ConfigLoadCallback implements FutureCallback<JsonObject> {
    final LoadingActivity activity;

    ConfigLoadCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // With an error nothing is stored and the loading UI is left as it is, so the toast asks
        // the user to leave and retry.
        if (e != null) {
            Log.e(LoadingActivity.TAG, "error: " + e);
            Toast.makeText(activity, "Errore nella configurazione esci dall'app e riprova", Toast.LENGTH_LONG).show();
        } else {
            Gson gson = PlayerUtils.createGsonBuilder().create();

            GuidaResponse config = gson.fromJson(result, GuidaResponse.class);
            // All five keys receive the same date_refresh value, taken from this single response.
            PrefsHelper.setDateRefresh(activity, AppKeys.guidaDateRefresh, config.date_refresh);
            PrefsHelper.setDateRefresh(activity, AppKeys.articoliDateRefresh, config.date_refresh);
            PrefsHelper.setDateRefresh(activity, AppKeys.squadreDateRefresh, config.date_refresh);
            PrefsHelper.setDateRefresh(activity, AppKeys.calciatoriDateRefresh, config.date_refresh);
            PrefsHelper.setDateRefresh(activity, AppKeys.calendarioDateRefresh, config.date_refresh);

            //salvare in Realm
            Realm realm = Realm.getDefaultInstance();
            // Clearing is committed as a separate transaction before the save. If
            // SaveDataTransaction throws, only the save is rolled back and the tables stay empty.
            realm.executeTransaction(new ClearTablesTransaction(this));
            realm.executeTransaction(new SaveDataTransaction(this, config));
        }
    }
}
