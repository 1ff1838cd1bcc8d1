/*
 * Realm-persisted grid entry holding a Nome string and a Numero long, with accessors that read and
 * write these capitalised fields directly.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid;

import io.realm.RealmObject;

public class GridItemBean extends RealmObject {

	private String Nome;


    private long Numero;


	public String getNome() {
		return Nome;
	}
	public void setNome(String nome) {
		Nome = nome;
	}
	public long getNumero() {
		return Numero;
	}
	public void setNumero(long numero) {
		Numero = numero;
	}

}
