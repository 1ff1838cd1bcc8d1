/*
 * Realm record of user-entered data for one player: a preferred flag, a free-text note and a star
 * rating, tied to a player by IdPlayer rather than by a Realm link.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import io.realm.RealmObject;

public class CalciatoreInfo extends RealmObject {

    private boolean isPreferred;
    private String noteUtente;
    private int stars;

    /**
     * Plain integer reference to a Calciatore Id; Realm does not check that a matching player
     * exists.
     */
    private int IdPlayer;

    public boolean isPreferred() {
        return isPreferred;
    }

    public void setIsPreferred(boolean isPreferred) {
        this.isPreferred = isPreferred;
    }

    public String getNoteUtente() {
        return noteUtente;
    }

    public void setNoteUtente(String noteUtente) {
        this.noteUtente = noteUtente;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getIdPlayer() {
        return IdPlayer;
    }

    public void setIdPlayer(int IdPlayer) {
        this.IdPlayer = IdPlayer;
    }

}
