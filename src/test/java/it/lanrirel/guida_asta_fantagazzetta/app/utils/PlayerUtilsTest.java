package it.lanrirel.guida_asta_fantagazzetta.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerUtilsTest {

    static Calciatore player(int id) {
        Calciatore c = new Calciatore();
        c.setId(id);
        c.setNome("Player " + id);
        return c;
    }

    @Test
    public void favouriteStarsAndNotesAreStoredPerPlayerAndFoundByTheFavouritesQuery() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.a(Arrays.asList(player(1), player(2))));
        Calciatore one = realm.where(Calciatore.class).a("Id", 1).b();
        Calciatore two = realm.where(Calciatore.class).a("Id", 2).b();

        // A rating before any favourite creates the info; marking favourite keeps its stars.
        PlayerUtils.setStars(one, realm, 4);
        assertFalse(PlayerUtils.isPreferred2(one, realm));
        PlayerUtils.setPreferred(one, realm, true);
        PlayerUtils.setNotes(one, realm, "Da prendere");
        // A favourite without info starts at one star.
        PlayerUtils.setPreferred(two, realm, true);

        assertEquals(4, PlayerUtils.getInfo2(one, realm).getStars());
        assertEquals("Da prendere", PlayerUtils.getInfo2(one, realm).getNoteUtente());
        assertEquals(1, PlayerUtils.getInfo2(two, realm).getStars());
        // The favourites screen's query (PlayersFragment) goes through the info link.
        assertEquals(2, realm.where(Calciatore.class).equalTo("info.isPreferred", true).a().size());
        assertEquals(1, realm.where(Calciatore.class).equalTo("info.isPreferred", true).equalTo("info.stars", 4).a().size());

        PlayerUtils.setPreferred(one, realm, false);
        assertFalse(PlayerUtils.isPreferred2(one, realm));
        assertTrue(PlayerUtils.isPreferred2(two, realm));
        assertEquals(4, PlayerUtils.getInfo2(one, realm).getStars());
        assertEquals(2, realm.where(CalciatoreInfo.class).a().size());
    }
}
