/*
 * Tests the content update that MainActivity offers when the TestServer holds newer tables than
 * the guide stored on the device. newerOnServer rewrites the served calciatori, articoli and
 * squadre responses. Building the activity makes it check them on its first resume and show the
 * "Aggiornamenti" dialog, whose positive button downloads and applies the changes. updateDialog,
 * player and text then read the result back from the dialog, Realm and the rows of rv_update.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.TestServer;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {

    TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The guide is loaded before any served file is edited, so the stored copy keeps the old
        // values the tests compare with: player 1 at Ia 78 and a calciatori refresh value of
        // 1440000000.
        TestServer.loadGuide();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Players (one changed, one new, one deleted), teams and articles (answer without ids_del) newer on the server. */
    private void newerOnServer() throws Exception {
        // Raising the refresh value from 1440000000 to 1450000000 in each response is what marks
        // that table as newer than the stored one.
        server.edit("calciatori.json", "1440000000", "1450000000");
        server.edit("calciatori.json", "\"Ia\": 78", "\"Ia\": 90");
        server.edit("calciatori.json", "\"ids_del\": \"\"", "\"ids_del\": \"23\"");
        // Player 99 is put at the front of the array; the trailing comma keeps the JSON valid
        // because the original first entry follows it.
        server.edit("calciatori.json", "\"calciatori\": [",
                "\"calciatori\": [{\"Id\": 99, \"Nome\": \"Mario Nuovo\", \"Squadra\": \"Borgo Azzurro\", \"IdSquadra\": 1, \"Ia\": 40},");
        server.edit("articoli.json", "1440000000", "1450000000");
        // The key is removed together with its comma, so the articoli object stays valid JSON
        // without it.
        server.edit("articoli.json", "\"ids_del\": \"\",", "");
        server.edit("squadre.json", "1440000000", "1450000000");
    }

    private static MaterialDialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing MaterialDialog titled "Aggiornamenti" counts; any other or dismissed
        // dialog gives null, so waitFor keeps polling until the prompt is up.
        return d instanceof MaterialDialog && d.isShowing()
                && "Aggiornamenti".equals(((MaterialDialog) d).getTitleView().getText().toString()) ? (MaterialDialog) d : null;
    }

    private static Calciatore player(int id) {
        // findFirst returns null when no stored player has that Id, which is how the deletion of
        // player 23 is checked.
        return Realm.getDefaultInstance().where(Calciatore.class).equalTo("Id", id).findFirst();
    }

    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void firstResumeOffersNewerTablesAndAggiornaListsTheChanges() throws Exception {
        newerOnServer();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> updateDialog() != null);
        assertEquals(Arrays.asList("articoli", "squadre", "calciatori"), main.updatedTables);

        // The fragment tagged "update" appears once the download has been applied, so the toast
        // and Realm checks after it see the new data.
        updateDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        assertEquals("Aggiornamento contenuti completato!", ShadowToast.getTextOfLatestToast());
        assertEquals(90, player(1).getIa());
        assertNotNull(player(99));
        assertNull(player(23));

        // Running the main looper lets the RecyclerView lay out its children, since text reads
        // attached rows by position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_update);
        assertEquals("Calciatori nuovi: 1 Calciatori aggiornati: 25", text(rows, 0, R.id.tv_label));
        // Row 1 is the new player 99, with no old value (shown as "N.D.") and 40 as the new one;
        // row 2 is player 1 going from 78 to 90.
        assertEquals("N.D. 40", text(rows, 1, R.id.tv_old_ia) + " " + text(rows, 1, R.id.tv_new_ia));
        assertEquals("78 90", text(rows, 2, R.id.tv_old_ia) + " " + text(rows, 2, R.id.tv_new_ia));
        assertEquals(33, rows.getAdapter().getItemCount()); // 3 labels (players, teams, articles), 26 players, 4 teams

        // The dates are stored: the user's refresh now finds nothing newer.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        TestServer.waitFor(() -> "Nessun aggiornamento disponibile".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedCheckIsRetriedOnNextResume() throws Exception {
        server.stop();
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The failed check sets checkUpdateOnResume; only after that is a new server with newer
        // content started, and pause then resume must retry the check and show the dialog.
        TestServer.waitFor(() -> main.get().checkUpdateOnResume);
        server = new TestServer();
        newerOnServer();
        main.pause().resume();
        TestServer.waitFor(() -> updateDialog() != null);
    }

    @Test
    public void updateWithServerDownKeepsTheGuide() throws Exception {
        newerOnServer();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> updateDialog() != null);
        // Stopping the server after the prompt appears makes the download fail rather than the
        // check.
        server.stop();
        updateDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.waitFor(() -> "Errore nell'aggiornamento contenuti, riprova!".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is applied on failure: no update fragment, player 1 still at 78 and the stored
        // calciatori refresh value still 1440000000.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update"));
        assertEquals(78, player(1).getIa());
        assertEquals(1440000000L, PrefsHelper.getDateRefresh(main, AppKeys.calciatoriDateRefresh));
    }
}
