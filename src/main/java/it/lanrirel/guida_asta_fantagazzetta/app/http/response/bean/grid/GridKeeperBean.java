/*
 * Realm-persisted grid row holding a squadra name, its id_squadra and a RealmList of GridItemBean
 * entries. Each field has a plain getter and setter with no checks.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid;

import io.realm.RealmList;
import io.realm.RealmObject;

public class GridKeeperBean extends RealmObject {

    private String squadra;

    /**
     * id_squadra is a primitive long, so an unset id reads as 0.
     */
    private long id_squadra;

    /**
     * The getter and setter pass the same RealmList instance through without copying.
     */
    private RealmList<GridItemBean> squadre;

    public String getSquadra() {
        return squadra;
    }

    public void setSquadra(String squadra) {
        this.squadra = squadra;
    }

    public long getId_squadra() {
        return id_squadra;
    }

    public void setId_squadra(long id_squadra) {
        this.id_squadra = id_squadra;
    }

    public RealmList<GridItemBean> getSquadre() {
        return this.squadre;
    }

    public void setSquadre(RealmList<GridItemBean> squadre) {
        this.squadre = squadre;
    }
}
