/*
 * Serializable set of filter options made of several statistic toggles, a squadra restriction, a
 * favourites flag and an integer range from minIa to maxIa. The squadra restriction combines the
 * isSquadra flag with idSquadra. Every option is stored as a plain field behind a getter and
 * setter, and no method looks at more than one field.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

import java.io.Serializable;

@SuppressWarnings("UnusedDeclaration")
public class FilterBean implements Serializable {

    /**
     * The flags default to false and the ints to 0, so a new instance has no toggle set, no
     * squadra restriction and a minIa to maxIa range of 0 to 0.
     */
    private boolean gol;
    private boolean ai;
    private boolean mv;
    private boolean fmv;
    private boolean assist;
    private boolean presenze;
    private boolean ammonizioni;
    private boolean espulsioni;
    /**
     * idSquadra is stored independently of this flag, and setting one never changes the other.
     */
    private boolean isSquadra;
    private int idSquadra;

    private boolean preferiti;

    public int getMinIa() {
        return minIa;
    }

    public void setMinIa(int minIa) {
        this.minIa = minIa;
    }

    /**
     * No ordering between minIa and maxIa is enforced here; any int is stored as given.
     */
    private int minIa;
    private int maxIa;

    public int getMaxIa() {
        return maxIa;
    }

    public void setMaxIa(int maxIa) {
        this.maxIa = maxIa;
    }

    public int getIdSquadra() {
        return idSquadra;
    }

    public void setIdSquadra(int idSquadra) {
        this.idSquadra = idSquadra;
    }

    public boolean isSquadra() {
        return isSquadra;
    }

    public void setIsSquadra(boolean isSquadra) {
        this.isSquadra = isSquadra;
    }

    public boolean isGol() {
        return gol;
    }

    public void setGol(boolean gol) {
        this.gol = gol;
    }

    public boolean isAi() {
        return ai;
    }

    public void setAi(boolean ai) {
        this.ai = ai;
    }

    public boolean isMv() {
        return mv;
    }

    public void setMv(boolean mv) {
        this.mv = mv;
    }

    public boolean isFmv() {
        return fmv;
    }

    public void setFmv(boolean fmv) {
        this.fmv = fmv;
    }

    public boolean isAssist() {
        return assist;
    }

    public void setAssist(boolean assist) {
        this.assist = assist;
    }

    public boolean isPresenze() {
        return presenze;
    }

    public void setPresenze(boolean presenze) {
        this.presenze = presenze;
    }

    public boolean isAmmonizioni() {
        return ammonizioni;
    }

    public void setAmmonizioni(boolean ammonizioni) {
        this.ammonizioni = ammonizioni;
    }

    public boolean isEspulsioni() {
        return espulsioni;
    }

    public void setEspulsioni(boolean espulsioni) {
        this.espulsioni = espulsioni;
    }

    public boolean isPreferiti() {
        return preferiti;
    }

    public void setPreferiti(boolean preferiti) {
        this.preferiti = preferiti;
    }
}
