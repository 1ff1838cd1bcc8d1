/*
 * Transaction that clears a player's preferred flag. When the stored player has no info record it
 * still creates one with the flag false, so after a successful run the player always has an info
 * record.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;

final class UnpreferPlayerTransaction implements Realm.Transaction {
	final Calciatore player;
	
	UnpreferPlayerTransaction(Calciatore player) {
		this.player = player;
	}
	
	@Override
	public void execute(Realm realm) {
		Calciatore d = realm.where(Calciatore.class)
				.equalTo("Id", player.getId())
				.findFirst(); 
		
		if(d.getInfo() != null) {
			d.getInfo().setIsPreferred(false);
			
		} else {
			CalciatoreInfo d_info = new CalciatoreInfo();
			d_info.setIdPlayer(d.getId());
			d_info.setIsPreferred(false);
			d.setInfo(realm.copyToRealm(d_info));
		}
		
		realm.refresh();
	}
}
