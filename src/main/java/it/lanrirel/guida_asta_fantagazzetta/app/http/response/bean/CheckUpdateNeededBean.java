/*
 * Carries five long refresh timestamps behind plain getters and setters, and serves as the payload
 * of UpdateNeededResponse.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

import java.io.Serializable;

public class CheckUpdateNeededBean implements Serializable {

	/**
	 * All five fields are primitives, so an absent value reads as 0 rather than null, and callers
	 * cannot tell a missing timestamp from zero.
	 */
	private long date_refresh_calciatori;
	private long date_refresh_calendario;
	private long date_refresh_griglia;
	private long date_refresh_articoli;
	private long date_refresh_squadre;

	/**
	 * The accessors keep the field names, underscores included, and only read or write the
	 * matching field.
	 */
	public long getDate_refresh_articoli() {
		return date_refresh_articoli;
	}
	public void setDate_refresh_articoli(long date_refresh_articoli) {
		this.date_refresh_articoli = date_refresh_articoli;
	}
	public long getDate_refresh_squadre() {
		return date_refresh_squadre;
	}
	public void setDate_refresh_squadre(long date_refresh_squadre) {
		this.date_refresh_squadre = date_refresh_squadre;
	}
	public long getDate_refresh_calciatori() {
		return date_refresh_calciatori;
	}
	public void setDate_refresh_calciatori(long date_refresh_calciatori) {
		this.date_refresh_calciatori = date_refresh_calciatori;
	}
	public long getDate_refresh_calendario() {
		return date_refresh_calendario;
	}
	public void setDate_refresh_calendario(long date_refresh_calendario) {
		this.date_refresh_calendario = date_refresh_calendario;
	}
	public long getDate_refresh_griglia() {
		return date_refresh_griglia;
	}
	public void setDate_refresh_griglia(long date_refresh_griglia) {
		this.date_refresh_griglia = date_refresh_griglia;
	}

}
