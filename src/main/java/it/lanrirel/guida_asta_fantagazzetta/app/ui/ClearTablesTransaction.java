/*
 * This Realm transaction deletes every stored Calciatore, Articoli, Squadre and Calendario object.
 * ConfigLoadCallback runs it before SaveDataTransaction, so the downloaded data replaces the old
 * rows instead of mixing with them.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import io.realm.Realm;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

class ClearTablesTransaction implements Realm.Transaction {

    final ConfigLoadCallback owner;

    ClearTablesTransaction(ConfigLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Realm realm) {
        realm.allObjects(Calciatore.class).clear();
        realm.allObjects(Articoli.class).clear();
        realm.allObjects(Squadre.class).clear();
        realm.allObjects(Calendario.class).clear();
        realm.refresh();
    }
}
