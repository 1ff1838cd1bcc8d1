/*
 * Finishes an update started by CheckReceiver; each of the three outcomes clears the receiver's
 * updating flag so that a later tick may start another check.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.service;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;

class UpdateCallback implements UpdateChecker.UpdateListener {

    final CheckReceiver receiver;
    final Context context;

    UpdateCallback(CheckReceiver updateRequestCallback, Context context) {
        this.receiver = updateRequestCallback;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        Realm.getDefaultInstance().refresh();
        // Only success moves the stored timestamp, so after a failure or a no-update the interval
        // does not restart and the next tick may try again.
        PrefsHelper.setLastUpdateValue(context, System.currentTimeMillis());
        Log.e(CheckReceiver.TAG, "Update dei dati completato con successo");
        receiver.updating = false;
    }

    @Override
    public void onFailure() {
        Log.e(CheckReceiver.TAG, "Impossibile completare aggiornamento dei dati");
        receiver.updating = false;
    }

    @Override
    public void onNoUpdate() {
        Log.e(CheckReceiver.TAG, "Update dei dati non necessario");
        receiver.updating = false;
    }

}
