/*
 * Realm transaction that writes the downloaded articles, teams, players and calendar. It then sets
 * each stored player's preferred flag from the starred names in preferences, marks the app
 * initialized and calls the listener's onSuccess. Everything runs inside one executeTransaction
 * call, so an exception at any step rolls back the database writes and UpdateRequestCallback
 * reports failure.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.service;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.GuidaResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

class UpdateTransaction implements Realm.Transaction {

    final UpdateRequestCallback parent;
    final GuidaResponse response;

    UpdateTransaction(UpdateRequestCallback parent, GuidaResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {
        Log.e(UpdateChecker.TAG,"Update data on DB start transaction");
        realm.copyToRealmOrUpdate(response.getData().getArticoli());
        realm.copyToRealmOrUpdate(response.getData().getSquadre());
        realm.copyToRealmOrUpdate(response.getData().getCalciatori());
        realm.copyToRealmOrUpdate(response.getData().getCalendario());
        realm.setAutoRefresh(true);
        Log.e(UpdateChecker.TAG,"Update data on DB stop transaction");

        Log.e(UpdateChecker.TAG,"Update data match starred player");
        // The loop runs after the copies, so it sees the new players and its preferred values are
        // the last ones written. Players match starred entries by Nome, so two players with the
        // same name get the same flag.
        RealmResults calciatores = realm.where(Calciatore.class).findAll();
        for (int i = 0; i < calciatores.size(); i++) {
            Calciatore player = (Calciatore) calciatores.get(i);
            if(PrefsHelper.isPlayerStarred(parent.context,player.getNome())) {
                player.setPreferred(true);
            } else {
                player.setPreferred(false);
            }
            realm.copyToRealmOrUpdate(player);
        }
        Log.e(UpdateChecker.TAG,"Update data match starred player OK");

        PrefsHelper.markAppInitialized(parent.context);

        Log.e(UpdateChecker.TAG,"Update data set SharedPreferenceAdapter");
        realm.refresh();
        if (parent.listener != null){
            parent.listener.onSuccess();
        }
    }

}
