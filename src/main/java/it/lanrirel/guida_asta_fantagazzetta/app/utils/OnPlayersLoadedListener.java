package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.util.ArrayList;

public interface OnPlayersLoadedListener {
	/**
	 * Receives the loaded player lists, the preferred players and the teams, plus a success flag
	 * and a list index.
	 */
	public void onPlayersLoaded(Boolean status_success, ArrayList<Calciatore> list_lista_calciatori, ArrayList<Calciatore> list_calciatori_preferiti, ArrayList<Squadre> list_squadre, int index_lista);
}
