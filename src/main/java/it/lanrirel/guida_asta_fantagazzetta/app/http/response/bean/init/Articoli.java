/*
 * Realm model for one article with getters only. Nothing in this class changes an article after
 * its fields are filled from the payload.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One guide article, stored by Realm with id as its key. Field names are the payload keys.
 * creationDate stays the text received ("dd/MM/yyyy HH:mm"); art_type picks the list row layout.
 */
public class Articoli extends RealmObject implements Serializable
{
    private int id;
    private String title;
    private String subtitle;
    /**
     * The article body as HTML.
     */
    private String articolo;
    private String author;
    private String urlImage;
    /**
     * Kept as text, so any sort on this field compares characters starting with the day, not with
     * the year.
     */
    private String creationDate;
    /**
     * An int code, read only through getArt_type.
     */
    private int art_type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getArticolo() {
        return articolo;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getArt_type() {
        return art_type;
    }
}
