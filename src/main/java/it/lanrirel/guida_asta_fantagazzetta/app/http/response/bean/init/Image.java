/*
 * Realm model that holds just one file name, read through its getter. It has no key field.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One image of a team's carousel: nome is the file name under the team image folder.
 */
public class Image extends RealmObject implements Serializable
{
    private String nome;

    public String getNome() {
        return nome;
    }
}
