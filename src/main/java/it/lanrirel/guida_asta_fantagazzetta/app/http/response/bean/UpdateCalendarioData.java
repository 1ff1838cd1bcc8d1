/*
 * Calendar update payload that wraps a single list. It has a getter and no setter.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;

import java.io.Serializable;
import java.util.List;

public class UpdateCalendarioData implements Serializable {

	/**
	 * The list is null when the payload has no calendario.
	 */
	private List<Calendario> calendario;

	public List<Calendario> getCalendario() {
		return calendario;
	}
}
