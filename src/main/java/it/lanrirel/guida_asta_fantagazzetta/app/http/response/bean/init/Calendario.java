/*
 * Realm record for one fixture: round number, the two sides by id and by name, goals for each
 * side, a sign, a date and a result string. The update transaction copies the server's calendar
 * into Realm with copyToRealmOrUpdate. Unlike Calciatore and Squadre, this class is not marked
 * Serializable.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import io.realm.RealmObject;

public class Calendario extends RealmObject {

    private int id;
    private int giornata;
    private int id_squadra_a;
    private int id_squadra_b;
    /**
     * Team names are stored next to their ids exactly as received, so a renamed team keeps its old
     * name here until the calendar is copied again.
     */
    private String squadra_a;
    private String squadra_b;
    private int gol_a;
    private int gol_b;
    private String segno;
    /**
     * The date is kept as a String, so no parsing happens here and any sorting on it is textual.
     */
    private String data;
    private String Risultato;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGiornata() {
        return giornata;
    }

    public void setGiornata(int giornata) {
        this.giornata = giornata;
    }

    public int getId_squadra_a() {
        return id_squadra_a;
    }

    public void setId_squadra_a(int id_squadra_a) {
        this.id_squadra_a = id_squadra_a;
    }

    public int getId_squadra_b() {
        return id_squadra_b;
    }

    public void setId_squadra_b(int id_squadra_b) {
        this.id_squadra_b = id_squadra_b;
    }

    public String getSquadra_a() {
        return squadra_a;
    }

    public void setSquadra_a(String squadra_a) {
        this.squadra_a = squadra_a;
    }

    public String getSquadra_b() {
        return squadra_b;
    }

    public void setSquadra_b(String squadra_b) {
        this.squadra_b = squadra_b;
    }

    public int getGol_a() {
        return gol_a;
    }

    public void setGol_a(int gol_a) {
        this.gol_a = gol_a;
    }

    public int getGol_b() {
        return gol_b;
    }

    public void setGol_b(int gol_b) {
        this.gol_b = gol_b;
    }

    public String getSegno() {
        return segno;
    }

    public void setSegno(String segno) {
        this.segno = segno;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRisultato() {
        return Risultato;
    }

    public void setRisultato(String Risultato) {
        this.Risultato = Risultato;
    }

}
