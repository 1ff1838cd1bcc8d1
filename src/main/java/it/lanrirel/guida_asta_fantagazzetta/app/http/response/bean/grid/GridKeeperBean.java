package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid;

import io.realm.q;
import io.realm.s;

/**
 * Field names follow payload keys such as id_squadra, so a rename changes what is parsed.
 */
public class GridKeeperBean extends s {

    private String squadra;

    private long id_squadra;

    /**
     * The getter and setter pass the same q instance through without copying.
     */
    private q<GridItemBean> squadre;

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

    public q<GridItemBean> getSquadre() {
        return this.squadre;
    }

    public void setSquadre(q<GridItemBean> squadre) {
        this.squadre = squadre;
    }
}
