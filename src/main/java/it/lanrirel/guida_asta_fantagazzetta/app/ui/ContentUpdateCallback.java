/*
 * Receives the result of a content update for MainActivity. It dismisses the loading dialog if one
 * exists. It then either shows a success toast and passes the new and updated players, the teams
 * and the count of updated articles to showUpdateInfo, or shows an error toast.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.widget.Toast;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.OnContentUpdatedListener;

import java.util.ArrayList;

class ContentUpdateCallback implements OnContentUpdatedListener {
    final MainActivity activity;

    ContentUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentUpdated(Boolean error, ArrayList<Calciatore> nuovi, ArrayList<Calciatore> aggiornati, ArrayList<Squadre> squadre, int articoliAggiornati) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // On failure the passed lists are ignored and no update info is shown.
        if (!error) {


            Toast.makeText(activity, "Aggiornamento contenuti completato!", Toast.LENGTH_SHORT).show();
            activity.showUpdateInfo(nuovi, aggiornati, squadre, articoliAggiornati);
            //dialog con info aggiornamento
        } else {
            Toast.makeText(activity, "Errore nell'aggiornamento contenuti, riprova!", Toast.LENGTH_SHORT).show();

        }
    }
}
