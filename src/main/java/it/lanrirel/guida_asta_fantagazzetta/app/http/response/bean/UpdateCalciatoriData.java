/*
 * Player update payload: the changed players plus the string of ids to delete, both read-only
 * here. Either field is null if the payload does not fill it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

import java.io.Serializable;
import java.util.List;

public class UpdateCalciatoriData implements Serializable {

	/**
	 * New or changed players. ids_del lists the Ids of players to delete, comma separated.
	 */
	private List<Calciatore> calciatori;
	private String ids_del;

	public List<Calciatore> getCalciatori() {
		return calciatori;
	}

	public String getIds_del() {
		return ids_del;
	}
}
