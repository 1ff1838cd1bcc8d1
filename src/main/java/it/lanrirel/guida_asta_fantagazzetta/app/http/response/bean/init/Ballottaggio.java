/*
 * Persisted Realm record pairing two Calciatore references, player_a and player_b, and marked
 * Serializable for Java serialization; Squadre keeps a list of these pairs.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import io.realm.RealmObject;

import java.io.Serializable;

public class Ballottaggio extends RealmObject implements Serializable
{
    private Calciatore player_b;
    private Calciatore player_a;

    public Calciatore getPlayer_b ()
    {
        return player_b;
    }

    public void setPlayer_b (Calciatore pb)
    {
        this.player_b = pb;
    }

    public Calciatore getPlayer_a ()
    {
        return player_a;
    }

    public void setPlayer_a (Calciatore player_a)
    {
        this.player_a = player_a;
    }
}
