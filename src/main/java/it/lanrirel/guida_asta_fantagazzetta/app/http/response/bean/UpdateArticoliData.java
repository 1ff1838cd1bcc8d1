/*
 * Article update payload exposed only through getters. With no setters here, both fields stay null
 * unless they are filled when the payload is parsed.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;

import java.io.Serializable;
import java.util.List;

public class UpdateArticoliData implements Serializable {

	/**
	 * New or changed articles. ids_del lists the ids of articles to delete, comma separated.
	 */
	private List<Articoli> articoli;
	private String ids_del;

	public List<Articoli> getArticoli() {
		return articoli;
	}

	public String getIds_del() {
		return ids_del;
	}
}
