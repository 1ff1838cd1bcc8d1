/*
 * Static helpers that read and update a player's stored CalciatoreInfo in Realm, draw role badges
 * on TextViews, build a Gson set up for Realm objects, fetch a team by id, and send link taps in a
 * TextView to BrowserActivity. The write helpers do no lookup themselves. Each one hands the
 * player to a Realm.Transaction class in this package, which finds the stored row by Id inside the
 * transaction and creates the info record on first write. Reads also query by Id, so the
 * Calciatore passed in supplies only its id.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmQuery;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.BrowserActivity;

public class PlayerUtils {
	/**
	 * Returns false when no stored player has this Id and also when that player has no info record
	 * yet, so a player never touched counts as not preferred.
	 */
	public static boolean isPreferred(Calciatore calciatore, 
			Realm realm) { 
		Calciatore d = realm.where(Calciatore.class)
				.equalTo("Id", calciatore.getId())
				.findFirst();
		if (d != null && d.getInfo() != null)
			return d.getInfo().isPreferred();
		else
			return false;
	}
	
	public static void setPreferred(Calciatore calciatore,
			Realm realm,
			boolean preferred) {
		// Both branches run synchronously through executeTransaction; the chosen transaction sets
		// the flag and creates the info record if it is missing.
		if(!preferred)
			realm.executeTransaction(new UnpreferPlayerTransaction(calciatore));
		else
			realm.executeTransaction(new PreferPlayerTransaction(calciatore));
	}
	
	/**
	 * Unlike isPreferred, this returns the info record directly, which can be null when the stored
	 * player has none yet.
	 */
	public static CalciatoreInfo getInfo(Calciatore calciatore,
			Realm realm) {
		Calciatore d = realm.where(Calciatore.class)
				.equalTo("Id", calciatore.getId())
				.findFirst(); 
		return d.getInfo();
	}
	
	/**
	 * Like setStars below, this passes the value to a transaction that creates the info record on
	 * first write, so callers need not check that one exists.
	 */
	public static void setNotes(Calciatore calciatore,
			Realm realm, 
			String notes) {
		realm.executeTransaction(new SetPlayerNotesTransaction(calciatore, notes));
	}
	
	public static void setStars(Calciatore calciatore,
			Realm realm, 
			int stars) {
		realm.executeTransaction(new SetPlayerStarsTransaction(calciatore, stars));
	}
	
    
    /**
     * Handles only the single-letter codes p, d, c and a, ignoring case, and writes the upper-case
     * letter with its role color; any other value leaves the label's text and background
     * unchanged.
     */
    public static void setRoleLabel(TextView roleLabel,
    		Context context,
    		String ruolo) {
    	if(ruolo.equalsIgnoreCase("p")) {
    		roleLabel.setText("P");
    		roleLabel.setBackgroundColor(context.getResources().getColor(R.color.portiere_bg));
    	} else if(ruolo.equalsIgnoreCase("d")) {
    		roleLabel.setText("D");
    		roleLabel.setBackgroundColor(context.getResources().getColor(R.color.difensore_bg));
    	} else if(ruolo.equalsIgnoreCase("c")) {
    		roleLabel.setText("C");
    		roleLabel.setBackgroundColor(context.getResources().getColor(R.color.centrocampista_bg));
    	} else if(ruolo.equalsIgnoreCase("a")) {
    		roleLabel.setText("A");
    		roleLabel.setBackgroundColor(context.getResources().getColor(R.color.attaccante_bg));
    	}
    }
    
    public static void setRoleLabels(TextView roleLabel_one,
    		TextView roleLabel_two,
    		TextView roleLabel_three, 
    		Context context,
    		String ruoli) {
  
		// Codes are separated by semicolons, so "Por;Dc" gives a badge "P" in orange and a badge
		// "Dc" in green. All three badges are hidden first, which keeps any slot that gets no code
		// hidden; codes after the third are dropped.
		String[] ruoli_array = ruoli.split(";");
		roleLabel_one.setVisibility(TextView.GONE);
		roleLabel_two.setVisibility(TextView.GONE);
		roleLabel_three.setVisibility(TextView.GONE);
		 
		for(int i = 0; i < ruoli_array.length; i++) {
			String cur_label = ruoli_array[i];
			// Only "por" is shortened, to its first character with its case kept; other codes are
			// shown as written.
			if(ruoli_array[i].equalsIgnoreCase("por"))
				cur_label = cur_label.substring(0, 1);
				
			if(i == 0) {
				roleLabel_one.setVisibility(TextView.VISIBLE);
				roleLabel_one.setText(cur_label);
				// The color is looked up from the full code, not from the shortened label.
				roleLabel_one.setBackgroundColor(context.getResources().getColor(getRoleColor(ruoli_array[i])));
			} else if(i == 1) {
				roleLabel_two.setVisibility(TextView.VISIBLE);
				roleLabel_two.setText(cur_label);
				roleLabel_two.setBackgroundColor(context.getResources().getColor(getRoleColor(ruoli_array[i])));
			} else if (i == 2) {
				roleLabel_three.setVisibility(TextView.VISIBLE);
				roleLabel_three.setText(cur_label);
				roleLabel_three.setBackgroundColor(context.getResources().getColor(getRoleColor(ruoli_array[i])));
			}
		}
    }
    
    /**
     * Maps a detailed role code to a color resource id, ignoring case: por is orange, ds/dd/dc are
     * green, cs/m/cc/cd/e/c are cerulean, w and t are purple, a and pc are red, and any other code
     * yields -1.
     */
    public static int getRoleColor(String ruolo) {
    	int role_color = -1;
    		
    	if(ruolo.equalsIgnoreCase("por")) {
    		role_color = R.color.carrot_orange;
    	} else if(ruolo.equalsIgnoreCase("ds") || ruolo.equalsIgnoreCase("dd") || ruolo.equalsIgnoreCase("dc")) {
    		role_color = R.color.green;
    	} else if (ruolo.equalsIgnoreCase("cs") || ruolo.equalsIgnoreCase("m") || ruolo.equalsIgnoreCase("cc") || ruolo.equalsIgnoreCase("cd") || ruolo.equalsIgnoreCase("e") || ruolo.equalsIgnoreCase("c")) {
    		role_color = R.color.cerulean;
    	} else if (ruolo.equalsIgnoreCase("w") || ruolo.equalsIgnoreCase("t")) {
    		role_color = R.color.purple;
    	} else if (ruolo.equalsIgnoreCase("a") || ruolo.equalsIgnoreCase("pc")) {
    		role_color = R.color.red;
    	}
    	
    	return role_color;
    }
    
 	/**
 	 * Returns the builder rather than a Gson so callers can add settings before create(); nulls
 	 * are written out and fields declared by RealmObject itself are skipped.
 	 */
 	public static GsonBuilder createGsonBuilder(){
 		GsonBuilder builder = new GsonBuilder();
 		builder.setPrettyPrinting();
 		builder.serializeNulls();
 		builder.setExclusionStrategies(new RealmFieldExclusion());
 		return builder;
 	}
 	
 	// Get team bean by id
 	public static Squadre getTeam(Context context, int teamId) {
		
 		Realm realm = Realm.getDefaultInstance();
		
		RealmQuery<Squadre> row_squadra = realm.where(Squadre.class);
		row_squadra.equalTo("Id", teamId);
		// findFirst gives null when no team has this id.
		Squadre squadra = row_squadra.findFirst();
		
		return squadra;
	}
 	
 	/**
 	 * Link handler for TextViews that opens a tapped URLSpan in BrowserActivity instead of
 	 * handling it the default way; the Context is kept so the activity can be started.
 	 */
 	public static class LinkMovement extends LinkMovementMethod {
		private Context context;
	 
		public LinkMovement(Context context) {
			this.context = context;
		}
	 
		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP) {
				
				int x = (int) event.getX();
				int y = (int) event.getY();
	 
				// Turns the touch point into layout coordinates by removing padding and adding
				// scroll: a tap at x=50 with 10 px left padding and no scroll lands at x=40 in the
				// text.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();
	 
				x += widget.getScrollX();
				y += widget.getScrollY();
	 
				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);
	 
				// A zero-length range at the tapped offset returns every URLSpan that covers that
				// character; only the first one is used.
				URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
				if (link.length != 0) {
					Bundle args = new Bundle();
					if(link[0].getURL().contains("http://") || link[0].getURL().contains("https://"))
						args.putString(AppKeys.url, link[0].getURL());
					else
						args.putString(AppKeys.url, "http://" + link[0].getURL());					
					
					org.calderel.mobile.android.navigation.Navigator
					.with(context)
					.goToActivity(BrowserActivity.class, args)
					.withTransition()
					.commit();
					
				}
	 
				// Every ACTION_UP is consumed, even one that hits no link; all other actions keep
				// the default behavior.
				return true;
			} else {
				return super.onTouchEvent(widget, buffer, event);
			}
		}
	}
}
