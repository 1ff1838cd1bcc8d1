/*
 * Realm-persisted, serializable player record holding identity, team, role variants, disciplinary
 * counts and season statistics as plain fields with getters and setters. The update transaction
 * writes the downloaded players into the local Realm database. It then walks every stored player
 * and sets preferred from the starred names kept in preferences, matching on Nome. Squadre refers
 * to players through several lists, and Ballottaggio pairs two of them.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import io.realm.RealmObject;

import java.io.Serializable;

public class Calciatore extends RealmObject implements Serializable
{
    /**
     * The capitalized field names become the Realm column names, so renaming one changes the
     * stored schema and needs a Realm migration.
     */
    private int Id;
    private String Nome;
    private String Squadra;
    /**
     * This numeric team key sits beside the Squadra name; the two are set independently and
     * nothing here keeps them consistent.
     */
    private int IdSquadra;
    private int Ammonizioni;
    private int Espulsioni;
    private String Note;
    private int Ia;
    private String Ruolo;
    private String RuoloMantra;
    private String RuoloLight;
    private String Testo;
    private String Img;
    private int Presenze;
    private float MediaVoto;
    private float FantaMediaVoto;
    private int Gol;
    private int Assist;

    /**
     * This local flag is separate from CalciatoreInfo.isPreferred. The update transaction sets it
     * again from the starred-name preferences on every successful update, so a change made only
     * here lasts until the next update.
     */
    private boolean preferred = false;

    /**
     * Optional link to per-player user data; it may be null, and the update transaction neither
     * reads nor writes it.
     */
    private CalciatoreInfo info;

    public int getIa() {
        return Ia;
    }

    public void setIa(int ia) {
        this.Ia = ia;
    }

    public String getRuolo() {
        return Ruolo;
    }

    public void setRuolo(String ruolo) {
        this.Ruolo = ruolo;
    }

    public String getRuoloMantra() {
        return RuoloMantra;
    }

    public void setRuoloMantra(String ruoloMantra) {
        this.RuoloMantra = ruoloMantra;
    }

    public String getRuoloLight() {
        return RuoloLight;
    }

    public void setRuoloLight(String ruoloLight) {
        this.RuoloLight = ruoloLight;
    }

    public String getTesto() {
        return Testo;
    }

    public void setTesto(String testo) {
        this.Testo = testo;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        this.Img = img;
    }

    public int getPresenze() {
        return Presenze;
    }

    public void setPresenze(int presenze) {
        this.Presenze = presenze;
    }

    public float getMediaVoto() {
        return MediaVoto;
    }

    public void setMediaVoto(float mediaVoto) {
        this.MediaVoto = mediaVoto;
    }

    public float getFantaMediaVoto() {
        return FantaMediaVoto;
    }

    public void setFantaMediaVoto(float fantaMediaVoto) {
        this.FantaMediaVoto = fantaMediaVoto;
    }

    public int getGol() {
        return Gol;
    }

    public void setGol(int gol) {
        this.Gol = gol;
    }

    public int getAssist() {
        return Assist;
    }

    public void setAssist(int assist) {
        this.Assist = assist;
    }

    public int getAmmonizioni()
    {
        return Ammonizioni;
    }

    public void setAmmonizioni(int ammonizioni)
    {
        this.Ammonizioni = ammonizioni;
    }

    public int getEspulsioni()
    {
        return Espulsioni;
    }

    public void setEspulsioni(int espulsioni)
    {
        this.Espulsioni = espulsioni;
    }

    public String getNote()
    {
        return Note;
    }

    public void setNote(String note)
    {
        this.Note = note;
    }

    public int getId()
    {
        return Id;
    }

    public void setId(int id)
    {
        this.Id = id;
    }

    public String getSquadra()
    {
        return Squadra;
    }

    public void setSquadra(String squadra)
    {
        this.Squadra = squadra;
    }

    public String getNome()
    {
        return Nome;
    }

    public void setNome(String nome)
    {
        this.Nome = nome;
    }

    public int getIdSquadra()
    {
        return IdSquadra;
    }

    /**
     * The parameter shadows the field name, so the this. prefix is what makes the assignment reach
     * the field.
     */
    public void setIdSquadra(int IdSquadra)
    {
        this.IdSquadra = IdSquadra;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public CalciatoreInfo getInfo() {
        return info;
    }

    public void setInfo(CalciatoreInfo info) {
        this.info = info;
    }
}
