/*
 * Realm-persisted, serializable team sheet that combines text sections with lists of players and a
 * list of Ballottaggio pairs and images. The text covers the introduction and its titles, coach,
 * playing style, last season, notes, bets and Mantra text. The player lists hold penalty takers,
 * probable line-up, arrivals, departures and free-kick takers. Each list is a RealmList, so its
 * players are stored as links to Calciatore objects rather than as copies of their fields. Copying
 * a team into Realm also writes the players and pairs it links to. The accessors only get and set
 * fields and do no checking.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Squadre extends RealmObject implements Serializable
{
    /**
     * Integer team key; players record their team only as an IdSquadra number and a Squadra name,
     * not through a link to this class.
     */
    private int Id;
    private String Intro;
    private String IntroTitolo;
    private String IntroTitoletto;
    private String Allenatore;
    private String ComeGioca;
    private String UltimaStagione;
    /**
     * On an unmanaged instance, RealmList fields stay null until a setter or deserialization fills
     * them, so check before iterating.
     */
    private RealmList<Calciatore> Rigoristi;
    /**
     * The formation is free text, separate from ProbabiliCalciatori; nothing ties the number of
     * players in that list to this string.
     */
    private String ProbabiliModulo;
    private RealmList<Calciatore> ProbabiliCalciatori;
    private RealmList<Calciatore> Arrivi;
    private RealmList<Calciatore> Partenze;
    private String TopAnnoPrecedente;
    private String Nota;
    private String Scommessa;
    private String AntiScommessa;
    private String Mantra;
    private String MantraTitolo;
    /**
     * Each Ballottaggio holds two player links, and the type allows either side to be null.
     */
    private RealmList<Ballottaggio> Ballottaggi;
    private String Nome;
    /**
     * This lower-case name, like logo, becomes a lower-case Realm column name, unlike the
     * capitalized fields around it.
     */
    private RealmList<Image> img;
    private String logo;
    /**
     * Numero is stored as a String, not an int, so any arithmetic on it needs parsing first.
     */
    private String Numero;
    /**
     * Like Rigoristi, this is a list of player links; setting a new list replaces the whole
     * reference and does not merge entries.
     */
    private RealmList<Calciatore> Punizioni;

    public int getId ()
    {
        return Id;
    }

    public void setId (int id)
    {
        this.Id = id;
    }

    public String getIntro ()
    {
        return Intro;
    }

    public void setIntro (String intro)
    {
        this.Intro = intro;
    }

    public String getIntroTitolo ()
    {
        return IntroTitolo;
    }

    public void setIntroTitolo (String introTitolo)
    {
        this.IntroTitolo = introTitolo;
    }

    public String getIntroTitoletto ()
    {
        return IntroTitoletto;
    }

    public void setIntroTitoletto (String introTitoletto)
    {
        this.IntroTitoletto = introTitoletto;
    }

    public String getAllenatore ()
    {
        return Allenatore;
    }

    public void setAllenatore (String allenatore)
    {
        this.Allenatore = allenatore;
    }

    public String getComeGioca ()
    {
        return ComeGioca;
    }

    public void setComeGioca (String comeGioca)
    {
        this.ComeGioca = comeGioca;
    }

    public String getUltimaStagione ()
    {
        return UltimaStagione;
    }

    public void setUltimaStagione (String ultimaStagione)
    {
        this.UltimaStagione = ultimaStagione;
    }

    public RealmList<Calciatore> getRigoristi ()
    {
        return Rigoristi;
    }

    public void setRigoristi (RealmList<Calciatore> rigoristi)
    {
        this.Rigoristi = rigoristi;
    }

    public String getProbabiliModulo ()
    {
        return ProbabiliModulo;
    }

    public void setProbabiliModulo (String probabiliModulo)
    {
        this.ProbabiliModulo = probabiliModulo;
    }

    public RealmList<Calciatore> getProbabiliCalciatori ()
    {
        return ProbabiliCalciatori;
    }

    public void setProbabiliCalciatori (RealmList<Calciatore> probabiliCalciatori)
    {
        this.ProbabiliCalciatori = probabiliCalciatori;
    }

    public RealmList<Calciatore> getArrivi ()
    {
        return Arrivi;
    }

    public void setArrivi (RealmList<Calciatore> arrivi)
    {
        this.Arrivi = arrivi;
    }

    public RealmList<Calciatore> getPartenze ()
    {
        return Partenze;
    }

    public void setPartenze (RealmList<Calciatore> partenze)
    {
        this.Partenze = partenze;
    }

    public String getTopAnnoPrecedente ()
    {
        return TopAnnoPrecedente;
    }

    public void setTopAnnoPrecedente (String topAnnoPrecedente)
    {
        this.TopAnnoPrecedente = topAnnoPrecedente;
    }

    public String getNota ()
    {
        return Nota;
    }

    public void setNota (String nota)
    {
        this.Nota = nota;
    }

    public String getScommessa ()
    {
        return Scommessa;
    }

    public void setScommessa (String scommessa)
    {
        this.Scommessa = scommessa;
    }

    public String getAntiScommessa ()
    {
        return AntiScommessa;
    }

    public void setAntiScommessa (String antiScommessa)
    {
        this.AntiScommessa = antiScommessa;
    }

    public String getMantra ()
    {
        return Mantra;
    }

    public void setMantra (String mantra)
    {
        this.Mantra = mantra;
    }

    public String getMantraTitolo ()
    {
        return MantraTitolo;
    }

    public void setMantraTitolo (String mantraTitolo)
    {
        this.MantraTitolo = mantraTitolo;
    }

    public RealmList<Ballottaggio> getBallottaggi ()
    {
        return Ballottaggi;
    }

    public void setBallottaggi (RealmList<Ballottaggio> ballottaggi)
    {
        this.Ballottaggi = ballottaggi;
    }

    public String getNome ()
    {
        return Nome;
    }

    public void setNome (String nome)
    {
        this.Nome = nome;
    }

    public RealmList<Image> getImg() {
        return img;
    }

    public void setImg(RealmList<Image> img) {
        this.img = img;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNumero() {
        return Numero;
    }

    public void setNumero(String numero) {
        this.Numero = numero;
    }

    public RealmList<Calciatore> getPunizioni() {
        return Punizioni;
    }

    public void setPunizioni(RealmList<Calciatore> punizioni) {
        this.Punizioni = punizioni;
    }
}
