/*
 * Payload of UpdateSquadreResponse: a list of Squadre held by reference, returned and replaced as
 * given, and null until set.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.io.Serializable;
import java.util.List;

public class UpdateSquadreData implements Serializable {

	private List<Squadre> squadre;

	public List<Squadre> getSquadre() {
		return squadre;
	}

	public void setSquadre(List<Squadre> squadre) {
		this.squadre = squadre;
	}
}
