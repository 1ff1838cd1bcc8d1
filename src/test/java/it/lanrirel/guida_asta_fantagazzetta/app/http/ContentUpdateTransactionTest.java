/*
 * Runs AsynkUpdateContent against a live test server and checks the Realm store afterwards. Each
 * test gets a fresh server copy and points the app's host preference at it, so updates fetch the
 * test JSON files. update blocks until the callback reports; player and players query the default
 * Realm. The main test chains three updates whose outcomes depend on the ones before, so their
 * order matters.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.realm.Realm;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.modules.CompositeMediator;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.TestServer;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database rules the content update rests on: upsert by primary key, rollback of a failed transaction. */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTransactionTest {

    TestServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Points the app at this server's base URL through the host preference before any update
        // runs.
        PrefsHelper.saveString(app, AppKeys.host, server.server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the app's content update for the tables; true when it reports a failure. */
    boolean update(String... tables) throws Exception {
        // A one-slot array lets the lambda store the result; null means the callback has not come
        // yet, which is what waitFor polls on.
        final Boolean[] failed = new Boolean[1];
        new AsynkUpdateContent(new ArrayList<>(Arrays.asList(tables)), app,
                (error, nuovi, aggiornati, squadre, articoli) -> failed[0] = error).execute();
        TestServer.waitFor(() -> failed[0] != null);
        // waitFor returns only once the slot is set, so unboxing here never meets null.
        return failed[0];
    }

    static Calciatore player(int id) {
        // findFirst gives null when no player has that id, which the deletion check relies on.
        return Realm.getDefaultInstance().where(Calciatore.class).equalTo("Id", id).findFirst();
    }

    static int players() {
        return Realm.getDefaultInstance().where(Calciatore.class).findAll().size();
    }

    @Test
    public void schemaListsEachModelClassOnce() throws Exception {
        // The generated mediator is loaded by name and its constructor made accessible by
        // reflection.
        Constructor<?> mediator = Class.forName("io.realm.FantagazzettaGuidaModuleMediator").getDeclaredConstructor();
        mediator.setAccessible(true);
        RealmProxyMediator module = (RealmProxyMediator) mediator.newInstance();
        CompositeMediator schema = new CompositeMediator();
        schema.addMediator(module);
        // Together the two checks mean the composite holds exactly the module's classes whenever
        // the module lists 10 distinct ones.
        assertEquals(10, schema.getModelClasses().size());
        assertTrue(schema.getModelClasses().containsAll(module.getModelClasses()));
    }

    @Test
    public void updateUpsertsByIdAndAFailedUpdateRollsBackAsAWhole() throws Exception {
        // Teams carry their players, which land in the players' table before the players' list.
        assertFalse(update("squadre", "calciatori"));
        // 25 players after the first load, including those that arrived inside the teams.
        assertEquals(25, players());

        // Three edits: a higher date_refresh, a renamed player 1, and an ids_del value that is not
        // a number.
        server.edit("calciatori.json", "\"date_refresh\": 1440000000", "\"date_refresh\": 1450000000");
        server.edit("calciatori.json", "Marco Ferretti", "Marco Ferri");
        server.edit("calciatori.json", "\"ids_del\": \"\"", "\"ids_del\": \"x\"");
        // The non-numeric id to delete throws inside the transaction, after the players were written.
        assertTrue(update("calciatori"));
        // Rollback check: the rename, the count of 25 and the stored date_refresh all keep their
        // earlier values.
        assertEquals("Marco Ferretti", player(1).getNome());
        assertEquals(25, players());
        assertEquals(1440000000L, PrefsHelper.getDateRefresh(app, AppKeys.calciatoriDateRefresh));

        // With a numeric id the same file now succeeds: the rename lands, player 3 is deleted (25
        // down to 24) and the higher date_refresh is stored.
        server.edit("calciatori.json", "\"ids_del\": \"x\"", "\"ids_del\": \"3\"");
        assertFalse(update("calciatori"));
        assertEquals("Marco Ferri", player(1).getNome());
        assertNull(player(3));
        assertEquals(24, players());
        assertEquals(1450000000L, PrefsHelper.getDateRefresh(app, AppKeys.calciatoriDateRefresh));
    }
}
