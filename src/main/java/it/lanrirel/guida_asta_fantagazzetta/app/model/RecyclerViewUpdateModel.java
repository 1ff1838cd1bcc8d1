/*
 * Row model for the update summary list. One class covers every row type, and only the fields that
 * match type carry meaning; the others stay at their defaults.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.model;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

/**
 * One row of the update summary: type 0 is a label, 1 a player (new or updated), 2 a team.
 */
public class RecyclerViewUpdateModel {

    /**
     * Decides which fields a row uses. Nothing here checks that the fields that were set match it.
     */
    private int type;
    private String label;
    private Calciatore calciatore;
    private Squadre squadra;
    /**
     * Meaningful only on player rows, where it tells a newly added player from an updated one.
     * Defaults to false.
     */
    private boolean newPlayer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Calciatore getCalciatore() {
        return calciatore;
    }

    public void setCalciatore(Calciatore calciatore) {
        this.calciatore = calciatore;
    }

    public Squadre getSquadra() {
        return squadra;
    }

    public void setSquadra(Squadre squadra) {
        this.squadra = squadra;
    }

    public boolean isNewPlayer() {
        return newPlayer;
    }

    public void setNewPlayer(boolean newPlayer) {
        this.newPlayer = newPlayer;
    }
}
