/*
 * Realm transaction that marks one player as preferred. It finds the stored Calciatore with the
 * player's Id and sets the flag on its info record. If the player has no record, it creates one
 * with the flag set and 1 star, copies it into the Realm and links it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;

final class PreferPlayerTransaction implements Realm.Transaction {
	final Calciatore player;
	
	PreferPlayerTransaction(Calciatore player) {
		this.player = player;
	}
	
	@Override
	public void execute(Realm realm) {
		Calciatore d = realm.where(Calciatore.class)
				.equalTo("Id", player.getId())
				.findFirst(); 
		
		if(d.getInfo() != null) {
			d.getInfo().setIsPreferred(true);
			
		} else { 
			CalciatoreInfo d_info = new CalciatoreInfo();
			d_info.setIdPlayer(d.getId());
			d_info.setIsPreferred(true);
			d_info.setStars(1);
			d.setInfo(realm.copyToRealm(d_info));
		}
		
		realm.refresh();
	}
}
