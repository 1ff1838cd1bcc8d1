/*
 * Top-level body of the guide download, with articles, teams, players and calendar as four
 * separate lists. Callers must check each list for null on its own, because one can be present
 * while another is absent.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init;

import java.io.Serializable;
import java.util.List;

/**
 * The whole guide payload. A list is null when the payload leaves it out.
 */
public class Data implements Serializable {

	private List<Articoli> articoli;
	private List<Squadre> squadre;
	private List<Calciatore> calciatori;
	private List<Calendario> calendario;

	public List<Articoli> getArticoli() {
		return articoli;
	}

	public List<Squadre> getSquadre() {
		return squadre;
	}

	public List<Calciatore> getCalciatori() {
		return calciatori;
	}

	public List<Calendario> getCalendario() {
		return calendario;
	}
}
