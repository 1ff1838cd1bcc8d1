/*
 * Callback interface through which a content refresh reports all its results in a single call, so
 * an implementer receives every list together with the article count.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.util.ArrayList;

public interface OnContentUpdatedListener {
	/**
	 * Receives the outcome of a content update: an error flag, the new and the updated players, the
	 * updated teams and the count of updated articles.
	 */
	public void onContentUpdated(Boolean errore, ArrayList<Calciatore> nuovi, ArrayList<Calciatore> aggiornati, ArrayList<Squadre> squadre, int articoliAggiornati);
}
