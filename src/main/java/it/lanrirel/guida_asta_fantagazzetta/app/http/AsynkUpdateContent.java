/*
 * Fetches the requested content sections from the server on a background thread, parses each into
 * its response bean, then writes them all into the default Realm in one transaction and reports
 * the outcome to a listener on the main thread. doInBackground first calls
 * HttpRequestClient.getUpdateContentSynk once per key in mRefreshData and stops at the first null
 * response. Only if every fetch succeeds does it open Realm, apply inserts, updates and deletions,
 * and then store each section's refresh date. The result fields nuovi, aggiornati, teamAggiornate
 * and articoliAggiornati are filled inside the transaction and read by onPostExecute, so they stay
 * null or zero for sections that were not in the update.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import it.lanrirel.guida_asta_fantagazzetta.app.utils.OnContentUpdatedListener;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.UpdateArticoliResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.UpdateCalciatoriResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.UpdateCalendarioResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.UpdateSquadreResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Ballottaggio;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * doInBackground returns true when an error occurred and false on success, and onPostExecute
 * passes that Boolean unchanged to the listener as its first argument.
 */
public class AsynkUpdateContent extends AsyncTask<Void, Integer, Boolean> {
    private final Context mContext;
    private final ArrayList<String> mRefreshData;
    private final OnContentUpdatedListener mListener;

    /**
     * Size of the article list in the articles response, set only when that response carries a
     * list; it stays 0 otherwise.
     */
    int articoliAggiornati;
    /**
     * Players whose Id was not stored before this update; each entry is a detached copy holding
     * only id, name, team id and image.
     */
    ArrayList<Calciatore> nuovi;
    /**
     * Players already stored before this update; besides id, name, team id and image, each copy
     * carries the previously stored Ia value.
     */
    ArrayList<Calciatore> aggiornati;
    /**
     * Detached copies holding only id, name and logo for every team in the teams response.
     */
    ArrayList<Squadre> teamAggiornate;

    /**
     * One parsed response per requested key; a key missing from mRefreshData leaves its field
     * null, and its Realm section is left untouched.
     */
    UpdateArticoliResponse articoliResponseData;
    UpdateCalciatoriResponse calciatoriResponseData;
    UpdateSquadreResponse squadreResponseData;
    UpdateCalendarioResponse calendarioResponseData;

    /**
     * Only the keys "articoli", "calciatori", "squadre" and "calendario" (any case) are parsed.
     * Any other key is still fetched, and a failed fetch for it still marks an error, but its
     * response is ignored.
     */
    public AsynkUpdateContent(ArrayList<String> refreshData, Context context, OnContentUpdatedListener listener){

        super();
        this.mRefreshData = refreshData;
        this.mContext = context;
        this.mListener = listener;

    }

    @Override
    protected Boolean doInBackground(Void... params) {

        //chiamata secondo i parametri passati
        JsonObject response;
        boolean errore = false;
        // The same Gson instance from PlayerUtils parses every section.
        Gson gson = PlayerUtils.createGsonBuilder().create();
        for (String s : mRefreshData) {


            // This is a blocking network call, and a null result means the request failed or was
            // interrupted.
            response = HttpRequestClient.getUpdateContentSynk(mContext, s);
            if(response != null){

                if (s.equalsIgnoreCase("articoli")) {
                    //articoli


                    articoliResponseData = gson.fromJson(response, UpdateArticoliResponse.class);

                } else if (s.equalsIgnoreCase("calciatori")) {
                    //calciatori

                    calciatoriResponseData = gson.fromJson(response, UpdateCalciatoriResponse.class);

                } else if (s.equalsIgnoreCase("squadre")) {

                    //squadre

                    squadreResponseData = gson.fromJson(response, UpdateSquadreResponse.class);

                } else if (s.equalsIgnoreCase("calendario")) {
                    //calendario
                    calendarioResponseData = gson.fromJson(response, UpdateCalendarioResponse.class);

                }

            }else{

                // Fetching stops at the first failure, and nothing is written to Realm when errore
                // is set, so responses parsed before the failure are not saved.
                errore = true;
                break;

            }


        }



        if(!errore){


            // The finally block closes this instance whether the transaction succeeds or throws.
            final Realm realm = Realm.getDefaultInstance();
            try {


                // All writes and deletions run in one transaction, so if any step throws, Realm
                // cancels the whole transaction and the exception reaches the catch below; no
                // section is saved partially.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        //inserisco nuovi articoli
                        if(articoliResponseData != null && articoliResponseData.getData() != null && articoliResponseData.getData().getArticoli() != null){

                            // For example, a response listing 5 articles reports 5 here, whether
                            // they are new or overwrite stored ones.
                            articoliAggiornati = articoliResponseData.getData().getArticoli().size();
                            realm.copyToRealmOrUpdate(articoliResponseData.getData().getArticoli());
                        }

                        //inserisco nuove squadre
                        if(squadreResponseData != null && squadreResponseData.getData() != null && squadreResponseData.getData().getSquadre() != null){
                            List<Squadre> updateSquadre = new ArrayList<>();
                            updateSquadre.addAll(squadreResponseData.getData().getSquadre());
                            // Each nested player reference whose Id matches a stored Calciatore is
                            // swapped for the stored record, so the saved team links to the
                            // existing player row; an unmatched reference is kept as received.
                            // Teams are resolved before the players section below, so they match
                            // players stored before this run, not players arriving in the same
                            // update.
                            for (Squadre s : updateSquadre) {
                                for (int i = 0; i < s.getRigoristi().size(); i++) {
                                    Calciatore c= realm
                                            .where(Calciatore.class)
                                            .equalTo("Id", s.getRigoristi().get(i).getId())
                                            .findFirst();
                                    if(c != null){
                                        s.getRigoristi().set(i,c);
                                    }
                                }

                                for (int i = 0; i < s.getProbabiliCalciatori().size(); i++) {
                                    Calciatore c= realm
                                            .where(Calciatore.class)
                                            .equalTo("Id", s.getProbabiliCalciatori().get(i).getId())
                                            .findFirst();
                                    if(c != null){
                                        s.getProbabiliCalciatori().set(i,c);
                                    }
                                }

                                for (int i = 0; i < s.getArrivi().size(); i++) {
                                    Calciatore c= realm
                                            .where(Calciatore.class)
                                            .equalTo("Id", s.getArrivi().get(i).getId())
                                            .findFirst();
                                    if(c != null){
                                        s.getArrivi().set(i,c);
                                    }
                                }

                                for (int i = 0; i < s.getPartenze().size(); i++) {
                                    Calciatore c= realm
                                            .where(Calciatore.class)
                                            .equalTo("Id", s.getPartenze().get(i).getId())
                                            .findFirst();
                                    if(c != null){
                                        s.getPartenze().set(i,c);
                                    }
                                }

                                for (int i = 0; i < s.getPunizioni().size(); i++) {
                                    Calciatore c= realm
                                            .where(Calciatore.class)
                                            .equalTo("Id", s.getPunizioni().get(i).getId())
                                            .findFirst();
                                    if(c != null){
                                        s.getPunizioni().set(i,c);
                                    }
                                }


                                // Each ballot pairs two players, and each side is resolved on its
                                // own, so one side can be replaced while the other keeps the
                                // received object.
                                for (int i = 0; i < s.getBallottaggi().size(); i++) {
                                    Ballottaggio b = s.getBallottaggi().get(i);
                                    Calciatore p = realm.where(Calciatore.class).equalTo("Id", b.getPlayer_a().getId()).findFirst();
                                    if (p != null) {
                                        b.setPlayer_a(p);
                                    }

                                    p = realm.where(Calciatore.class).equalTo("Id", b.getPlayer_b().getId()).findFirst();
                                    if (p != null) {
                                        b.setPlayer_b(p);
                                    }


                                }
                            }
                            // Inserts or overwrites the teams by primary key, together with their
                            // resolved player links.
                            realm.copyToRealmOrUpdate(updateSquadre);
                            teamAggiornate = new ArrayList<>();

                            for (Squadre s : squadreResponseData.getData().getSquadre()) {

                                // These plain objects are not tied to the Realm instance, so the
                                // listener can read them after the finally block closes it.
                                Squadre copiaSquadra = new Squadre();
                                copiaSquadra.setId(s.getId());
                                copiaSquadra.setNome(s.getNome());
                                copiaSquadra.setLogo(s.getLogo());
                                teamAggiornate.add(copiaSquadra);

                            }


                        }



                        //inserisco nuovi calciatori
                        if(calciatoriResponseData != null && calciatoriResponseData.getData() != null && calciatoriResponseData.getData().getCalciatori() != null){


                            // Snapshot of the Ids stored before any player from this response is
                            // written; it is what splits incoming players into new and existing
                            // ones.
                            HashSet<Integer> ids = new HashSet<>();
                            final RealmResults<Calciatore> all = realm.where(Calciatore.class)
                                    .findAll();
                            Calciatore calciatoreVecchio;
                            for (Calciatore c : all) {
                                ids.add(c.getId());

                            }
                            aggiornati = new ArrayList<>();
                            nuovi = new ArrayList<>();
                            Calciatore copiaCalciatore;
                            Calciatore salvato;

                            for (Calciatore c : calciatoriResponseData.getData().getCalciatori()) {
                                publishProgress(calciatoriResponseData.getData().getCalciatori().size());


                                // A detached summary for the listener, so no managed object is
                                // handed out after the Realm closes.
                                copiaCalciatore = new Calciatore();
                                copiaCalciatore.setId(c.getId());
                                copiaCalciatore.setNome(c.getNome());
                                copiaCalciatore.setIdSquadra(c.getIdSquadra());
                                copiaCalciatore.setImg(c.getImg());

                                if(ids.contains(c.getId())){
                                    calciatoreVecchio = realm.where(Calciatore.class)
                                            .equalTo("Id", c.getId())
                                            .findFirst();

                                    // Copies the Ia stored for this player onto the summary.
                                    copiaCalciatore.setIa(calciatoreVecchio.getIa());
                                    aggiornati.add(copiaCalciatore);
                                    salvato = realm.where(Calciatore.class)
                                            .equalTo("Id", c.getId())
                                            .findFirst();
                                    if (salvato != null) {
                                        // The incoming player takes over the stored info before it
                                        // is written, so the update does not replace that info
                                        // with whatever the response held.
                                        c.setInfo(salvato.getInfo());
                                        salvato = realm.copyToRealmOrUpdate(c);
                                    }
                                }
                                else{
                                    // A player with an Id not seen before is inserted as received
                                    // and reported as new.
                                    salvato = realm.copyToRealmOrUpdate(c);
                                    nuovi.add(copiaCalciatore);

                                }
                            }


                            // Writes the whole list again; existing players in it already carry
                            // the stored info set above.
                            realm.copyToRealmOrUpdate(calciatoriResponseData.getData().getCalciatori());

                        }


                        //rimuovo i calciatori eliminati

                        if(calciatoriResponseData != null && calciatoriResponseData.getData() != null && calciatoriResponseData.getData().getIds_del() != null){

                            // Ids_del is a comma-separated list of ids; for example "12,34"
                            // removes players 12 and 34 and the CalciatoreInfo rows whose IdPlayer
                            // is 12 or 34.
                            String[] ids_del = calciatoriResponseData.getData().getIds_del().split(",");
                            // A non-numeric entry makes Integer.valueOf throw, which cancels the
                            // whole transaction; the empty-string check stops an empty list from
                            // reaching that parse.
                            if(!calciatoriResponseData.getData().getIds_del().equalsIgnoreCase("") && ids_del.length > 0){
                                Calciatore c;
                                CalciatoreInfo info;
                                for (String id : ids_del) {

                                    c = realm.where(Calciatore.class)
                                            .equalTo("Id", Integer.valueOf(id))
                                            .findFirst();

                                    if (c != null) {
                                        c.removeFromRealm();
                                    }
                                    info = realm.where(CalciatoreInfo.class)
                                            .equalTo("IdPlayer", Integer.valueOf(id))
                                            .findFirst();

                                    if (info != null) {
                                        info.removeFromRealm();
                                    }
                                }
                            }

                        }



                        //salvo il calendario
                        if (calendarioResponseData != null && calendarioResponseData.getData() != null && calendarioResponseData.getData().getCalendario() != null) {
                            // Calendar entries are inserted or overwritten as received, with no
                            // reference resolving.
                            realm.copyToRealmOrUpdate(calendarioResponseData.getData().getCalendario());

                        }
                        // The Ids of articles to delete, parsed from the articles response's
                        // comma-separated Ids_del.
                        HashSet<Integer> idsArticoliDaEliminare = new HashSet<>();
                        // Deletion runs after the articles were inserted, so an Id that appears
                        // both in the article list and in Ids_del ends up deleted.
                        if(articoliResponseData != null && articoliResponseData.getData() != null && articoliResponseData.getData().getIds_del() != null && !articoliResponseData.getData().getIds_del().equalsIgnoreCase("")) {
                            String[] idsDel = articoliResponseData.getData().getIds_del().split(",");
                            for (String s : idsDel) {
                                idsArticoliDaEliminare.add(Integer.valueOf(s));
                            }
                        }

                        if(idsArticoliDaEliminare.size() > 0) {
                            RealmResults<Articoli> allArticoli = realm.where(Articoli.class).findAll();
                            // Matches are collected first and removed afterwards, so nothing is
                            // removed from the live results while they are being iterated.
                            ArrayList<Articoli> articoliDaEliminare = new ArrayList<>();
                            for (Articoli a : allArticoli) {
                                if(idsArticoliDaEliminare.contains(a.getId())){
                                    articoliDaEliminare.add(a);
                                }

                            }

                            for (Articoli a : articoliDaEliminare) {
                                a.removeFromRealm();
                            }
                        }
                        realm.refresh();

                    }}

                );

                // Refresh dates are saved only after the transaction commits, and only for
                // sections whose response sets update. When the transaction fails this loop is
                // skipped, so the next run sends the old date again.
                for (String s : mRefreshData) {

                    //salvo data refresh
                    if (s.equalsIgnoreCase("articoli") && articoliResponseData != null && articoliResponseData.update) {
                        PrefsHelper.setDateRefresh(mContext, AppKeys.articoliDateRefresh, articoliResponseData.date_refresh);
                    } else if (s.equalsIgnoreCase("calciatori") && calciatoriResponseData != null && calciatoriResponseData.update) {

                        PrefsHelper.setDateRefresh(mContext, AppKeys.calciatoriDateRefresh, calciatoriResponseData.date_refresh);
                    }else if (s.equalsIgnoreCase("squadre") && squadreResponseData != null && squadreResponseData.update) {

                        PrefsHelper.setDateRefresh(mContext, AppKeys.squadreDateRefresh, squadreResponseData.date_refresh);
                    }else if (s.equalsIgnoreCase("calendario") && calendarioResponseData != null && calendarioResponseData.update) {

                        PrefsHelper.setDateRefresh(mContext, AppKeys.calendarioDateRefresh, calendarioResponseData.date_refresh);
                    }
                }

            }
            catch (Exception e){

                // Any exception from the transaction or from saving the dates becomes an error
                // result instead of ending the worker thread.
                errore = true;


            }
            finally {
                realm.close();
            }
        }

        return errore;

    }




    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);


    }


    @Override
    protected void onPostExecute(Boolean errore) {

        super.onPostExecute(errore);

        // Runs on the main thread; the listener receives the error flag and whichever result
        // fields were filled, and any of these can be null.
        if (mListener != null) {

            mListener.onContentUpdated(errore, nuovi, aggiornati, teamAggiornate, articoliAggiornati);
        }
    }


    @Override
    protected void onCancelled(Boolean aBoolean) {
        super.onCancelled(aBoolean);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
