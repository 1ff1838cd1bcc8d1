/*
 * This Realm transaction runs after ClearTablesTransaction and upserts articles, teams, players
 * and calendar from the response. It then links each stored CalciatoreInfo to the player with the
 * matching Id. Finally it marks the app initialized, records the current time and the saved
 * version in preferences, and swaps the loading box for the continue button.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.util.Log;
import android.view.View;

import io.realm.Realm;
import io.realm.RealmResults;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.GuidaResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;

class SaveDataTransaction implements Realm.Transaction {
    final ConfigLoadCallback parent;
    final GuidaResponse response;

    SaveDataTransaction(ConfigLoadCallback parent, GuidaResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(response.getData().getArticoli());
        realm.copyToRealmOrUpdate(response.getData().getSquadre());
        realm.copyToRealmOrUpdate(response.getData().getCalciatori());
        realm.copyToRealmOrUpdate(response.getData().getCalendario());

        // CalciatoreInfo is not among the tables ClearTablesTransaction empties, so stored info
        // survives the reload and is reattached to the newly inserted players.
        RealmResults<CalciatoreInfo> infos = realm.where(CalciatoreInfo.class).findAll();

        if (infos.size() > 0) {
            for (CalciatoreInfo i : infos) {
                // Info whose player Id is no longer stored is left without a player.
                Calciatore c = realm.where(Calciatore.class).equalTo("Id", i.getIdPlayer()).findFirst();
                if (c != null) {
                    c.setInfo(i);
                }
            }
        }

        realm.refresh();
        PrefsHelper.markAppInitialized(parent.activity);

        long currentMillis = System.currentTimeMillis();
        PrefsHelper.setLastUpdateValue(parent.activity, currentMillis);

        // The version preference is read as a string with default "0". A non-numeric value makes
        // Integer.valueOf throw, which rolls back the whole transaction, including the saved
        // content.
        int currVers =  Integer.valueOf(PrefsHelper.getStringWithDefault(parent.activity, AppKeys.version, "0"));
        PrefsHelper.setSavedVersion(parent.activity, currVers);
        Log.e("version", " version to save: "+ currVers);
        // These view changes run inside execute, on the thread that called executeTransaction,
        // before the commit.
        parent.activity.btnContinua.setVisibility(View.VISIBLE);
        parent.activity.loadingBox.setVisibility(View.GONE);
    }
}
