/*
 * Transaction that stores the user's note text on a player's info record. It finds the stored
 * player by Id and overwrites the note on its existing record. If there is no record, it creates
 * one holding only the player id and the note.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;

final class SetPlayerNotesTransaction implements Realm.Transaction {
	final Calciatore player;
	final String notes;
	
	SetPlayerNotesTransaction(Calciatore player, String notes) {
		this.player = player;
		this.notes = notes;
	}
	
	@Override
	public void execute(Realm realm) {
		Calciatore d = realm.where(Calciatore.class)
				.equalTo("Id", player.getId())
				.findFirst(); 
		
		if(d.getInfo() == null) {
			CalciatoreInfo d_info = new CalciatoreInfo();
			d_info.setIdPlayer(d.getId());
			d_info.setNoteUtente(notes);
			d.setInfo(realm.copyToRealm(d_info));
			
		} else {
			d.getInfo().setNoteUtente(notes);
		}
	}
}
