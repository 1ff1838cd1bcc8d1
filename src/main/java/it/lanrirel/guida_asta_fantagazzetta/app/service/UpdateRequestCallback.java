/*
 * Handles the guide download result in three ways. A transport error reports failure, and an
 * unparsed or unsuccessful response reports no update. A response with data stores its refresh
 * date and writes everything to Realm in one transaction. Parsing uses the project's Gson builder
 * into GuidaResponse. On the data path, success is reported from inside UpdateTransaction, and any
 * exception during parsing or the transaction is caught and reported as failure.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.service;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.GuidaResponse;

final class UpdateRequestCallback implements FutureCallback<JsonObject> {

    final UpdateChecker.UpdateListener listener;
    final Context context;

    UpdateRequestCallback(UpdateChecker.UpdateListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCompleted(Exception error, JsonObject result) {
        try {
            if (error != null) {
                Log.e(UpdateChecker.TAG, error.getLocalizedMessage(), error);
                if (listener != null)
                    listener.onFailure();
                return;
            }

            Log.e(UpdateChecker.TAG,"updateData return from service");
            Gson gson = PlayerUtils.createGsonBuilder()
                    .create();

            GuidaResponse data = gson.fromJson(result ,GuidaResponse.class);
            Log.e(UpdateChecker.TAG,"updateData ["+data+"]");

            // data is null when the JSON result is null; both that and a false success flag count
            // as no update rather than as a failure.
            if (data == null || !data.isSuccess() ) {
                if (listener != null)
                    listener.onNoUpdate();
                return;
            }

            Log.e(UpdateChecker.TAG,"Check if update is necessary ["+data.isUpdate()+"]");

            // isUpdate() is only logged; whether the database is written depends only on getData()
            // being non-null.
            if(data.getData() != null) {

                // The refresh date is saved before the transaction, so it stays saved even if the
                // write below fails.
                PrefsHelper.setDateRefresh(context, AppKeys.guidaDateRefresh, data.date_refresh);

                Log.e(UpdateChecker.TAG,"Update data on DB");
                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(new UpdateTransaction(this, data));
                } finally {
                    realm.close();
                }

            } else {
                if (listener != null)
                    listener.onNoUpdate();
            }

        } catch (Exception e) {
            Log.e(UpdateChecker.TAG, e.getLocalizedMessage(), e);
            if (listener != null)
                listener.onFailure();
        }
    }

}
