/*
 * Transaction that writes a star count to a player's info record, found through the stored player
 * with the same Id. If the record is missing, a new one gets the count passed in, not the 1 star
 * the prefer transaction uses, and the Realm is refreshed afterward.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;

final class SetPlayerStarsTransaction implements Realm.Transaction {
	final Calciatore player;
	final int stars;
	
	SetPlayerStarsTransaction(Calciatore player, int stars) {
		this.player = player;
		this.stars = stars;
	}
	
	@Override
	public void execute(Realm realm) {
		Calciatore d = realm.where(Calciatore.class)
				.equalTo("Id", player.getId())
				.findFirst();
		
		if(d.getInfo() == null) {
			CalciatoreInfo d_info = new CalciatoreInfo();
			d_info.setIdPlayer(d.getId());
			d_info.setStars(stars);
			d.setInfo(realm.copyToRealm(d_info));
			
		} else {
			d.getInfo().setStars(stars);
		}
		
		realm.refresh();
	}
}
