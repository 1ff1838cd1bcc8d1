/*
 * Runs the players screens of MainActivity on the fixed guide served by TestServer and stored in
 * Realm. openPlayers taps the calciatori tile and returns PlayersFragment2, whose PlayersFragment
 * pages are told apart by their typeCalciatore argument. The drawer in its view sets the Ia band,
 * team and favourite filters and the sort, which every page applies. names binds each adapter
 * position into a new holder to read a whole list, while row returns a laid-out view to click.
 * Rows, the detail screen and PlayerUtils write favourite, stars and notes into each player's
 * info, and the tests read them back through Realm.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.TestServer;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.FilterBean;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.BrowserActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.CalciatoreAdapter;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Players tabs and filter drawer, player rows, favourites, player detail, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    TestServer server;
    MainActivity main;

    /** Loads the guide as the app does (splash, loading screen), then opens the dashboard. */
    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        main = TestServer.openMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        // Runs pending main-looper work, so fragment transactions, filter results and list layouts
        // are done before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment top() {
        // Returns whatever fragment the container holds now; callers idle first so that a
        // just-committed transaction is in place.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    PlayersFragment2 openPlayers() {
        main.findViewById(R.id.calciatori).performClick();
        idle();
        return (PlayersFragment2) top();
    }

    static PlayersFragment page(PlayersFragment2 tabs, String role) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (role.equals(f.getArguments().getString(AppKeys.typeCalciatore))) return (PlayersFragment) f;
        throw new AssertionError(role);
    }

    /** The names a page's rows show, in list order. */
    static List<String> names(PlayersFragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.lista_calciatori);
        // Every adapter position is bound into a fresh holder, so the whole filtered list is read,
        // not just the rows on screen.
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            CalciatoreAdapter.CalciatoreViewHolder holder = page.adapter.createViewHolder(list, 0);
            page.adapter.bindViewHolder(holder, i);
            names.add(text(holder.itemView, R.id.nome_calciatore));
        }
        return names;
    }

    View row(PlayersFragment page, int position) {
        idle();
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.lista_calciatori);
        // Unlike names, this needs the row to be laid out: findViewHolderForAdapterPosition gives
        // null for a position that is not attached, so only rows near the top can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Calciatore player(String name) {
        return Realm.getDefaultInstance().where(Calciatore.class).equalTo("Nome", name).findFirst();
    }

    static void pickTeam(View drawer, int index) {
        drawer.findViewById(R.id.filtra_per_squadra).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        idle();
    }

    @Test
    public void playersTabsFilterAndSortThroughTheDrawer() {
        PlayersFragment2 tabs = openPlayers();
        View v = tabs.getView();
        // Tab 3 is the A page, and its default order is highest Ia first.
        assertEquals("ATT", ((TabLayout) v.findViewById(R.id.tabs)).getTabAt(3).getText().toString());
        PlayersFragment att = page(tabs, "A");
        assertEquals(Arrays.asList("Stefano Conti", "Filippo Greco", "Emanuele Rota", "Cristian Lombardi",
                "Giorgio Valli", "Riccardo Leone", "Fabio Marchi"), names(att));
        // The 89 to 80 band keeps two A players; sorting by nome then puts them in name order and
        // disables gol_check.
        v.findViewById(R.id.ai_89_80).performClick();
        assertEquals(Arrays.asList("Filippo Greco", "Emanuele Rota"), names(att));
        v.findViewById(R.id.nome).performClick();
        assertFalse(v.findViewById(R.id.gol_check).isEnabled());
        assertEquals(Arrays.asList("Emanuele Rota", "Filippo Greco"), names(att));
        // Sorting by squadra re-enables gol_check and ai_no_filter clears the band; ordering by
        // gol then swaps the fifth and sixth players of the default list.
        v.findViewById(R.id.squadra).performClick();
        v.findViewById(R.id.ai_no_filter).performClick();
        v.findViewById(R.id.gol_check).performClick();
        assertEquals(Arrays.asList("Stefano Conti", "Filippo Greco", "Emanuele Rota", "Cristian Lombardi",
                "Riccardo Leone", "Giorgio Valli", "Fabio Marchi"), names(att));
        // Team entry 4 leaves a single player, and the favourites filter then empties the page,
        // which shows no_calciatori instead.
        pickTeam(v, 4);
        assertEquals(Arrays.asList("Emanuele Rota"), names(att));
        v.findViewById(R.id.preferiti_check).performClick();
        assertEquals(0, att.adapter.getItemCount());
        assertEquals(View.VISIBLE, att.getView().findViewById(R.id.no_calciatori).getVisibility());
    }

    @Test
    public void drawerRulesBandsTeamChoiceAndStatOrder() {
        PlayersFragment2 tabs = openPlayers();
        View v = tabs.getView();
        int[] bands = {R.id.ai_99_90, R.id.ai_89_80, R.id.ai_79_60, R.id.ai_59_40, R.id.ai_39_0};
        List<Integer> counts = new ArrayList<>();
        for (int band : bands) {
            // Each band replaces the previous one, and the count adds up all four role pages, so
            // each entry is the number of the guide's players in that band.
            v.findViewById(band).performClick();
            int n = 0;
            for (String role : new String[]{"P", "D", "C", "A"}) n += page(tabs, role).adapter.getItemCount();
            counts.add(n);
        }
        // edges 80 (Rota), 60 (Moretti) and 40 (Marchi) fall in the band they open
        assertEquals(Arrays.asList(1, 2, 10, 12, 0), counts);

        v.findViewById(R.id.ai_no_filter).performClick();
        PlayersFragment att = page(tabs, "A");
        // Entry 1 leaves a single A player, and that team's name goes into the drawer's hint
        // through the filtra_per_nome_squadra format.
        pickTeam(v, 1);
        assertEquals(Arrays.asList("Cristian Lombardi"), names(att));
        assertEquals(main.getString(R.string.filtra_per_nome_squadra, "Atletico Porto"),
                ((TextView) v.findViewById(R.id.filtra_per_squadra)).getHint().toString());
        pickTeam(v, 0);
        assertEquals(7, att.adapter.getItemCount());

        // presenze sorts after gol, so presenze decides and gol breaks its ties (Testa before Serra)
        v.findViewById(R.id.gol_check).performClick();
        v.findViewById(R.id.presenze_check).performClick();
        // The C page is checked although the drawer was used from the players tabs, because the
        // sort reaches every page.
        assertEquals(Arrays.asList("Daniele Testa", "Paolo Serra", "Davide Moretti", "Lorenzo Sala",
                "Nicola Fabbri", "Manuel De Santis", "Matteo Rinaldi"), names(page(tabs, "C")));
    }

    @Test
    public void playerRowsStoreFavouriteStarsNotesAndShowMantraRoles() {
        PlayersFragment att = page(openPlayers(), "A");
        View row = row(att, 0);
        assertEquals("Stefano Conti", text(row, R.id.nome_calciatore));
        assertEquals("A", text(row, R.id.tv_role));
        // The first star tap makes the player a favourite with 1 star; rating children count from
        // 0, so child 2 sets 3 stars.
        row.findViewById(R.id.calciatore_preferito).performClick();
        Calciatore conti = player("Stefano Conti");
        assertTrue(conti.getInfo().isPreferred());
        assertEquals(1, conti.getInfo().getStars());
        ((ViewGroup) row.findViewById(R.id.rating_bar)).getChildAt(2).performClick();
        assertEquals(3, conti.getInfo().getStars());
        // The note box stays hidden until it is toggled; btn_add_note saves et_note into the
        // player's info and confirms with the "Salvato" toast.
        row.findViewById(R.id.btn_show_hide_note).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_note).getVisibility());
        ((EditText) row.findViewById(R.id.et_note)).setText("Da prendere");
        row.findViewById(R.id.btn_add_note).performClick();
        assertEquals("Salvato", ShadowToast.getTextOfLatestToast());
        assertEquals("Da prendere", conti.getInfo().getNoteUtente());
        // A second tap on the star removes the favourite; the rules test shows that stars and note
        // stay.
        row.findViewById(R.id.calciatore_preferito).performClick();
        assertFalse(conti.getInfo().isPreferred());
        // stars on a player who is not a favourite make him one
        ((ViewGroup) row(att, 1).findViewById(R.id.rating_bar)).getChildAt(1).performClick();
        assertTrue(player("Filippo Greco").getInfo().isPreferred());

        PrefsHelper.setMantraActive(main, true);
        // notifyDataSetChanged rebinds the rows so the Mantra setting is picked up. tv_role turns
        // INVISIBLE, keeping its space, the two Mantra roles "A;Pc" fill tv_role_1 and tv_role_2,
        // and the unused tv_role_3 is GONE.
        att.adapter.notifyDataSetChanged();
        row = row(att, 0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_role).getVisibility());
        assertEquals("A", text(row, R.id.tv_role_1));
        assertEquals("Pc", text(row, R.id.tv_role_2));
        assertEquals(View.GONE, row.findViewById(R.id.tv_role_3).getVisibility());
    }

    @Test
    public void favouritesListOnlyStarredPlayersFilteredByStarsAndOrdered() {
        Realm realm = Realm.getDefaultInstance();
        String[] names = {"Marco Ferretti", "Stefano Conti", "Filippo Greco", "Davide Moretti"};
        int[] stars = {3, 2, 2, 1};
        for (int i = 0; i < names.length; i++) {
            // setPreferred after setStars keeps the chosen stars, so the four favourites hold 3,
            // 2, 2 and 1 stars.
            PlayerUtils.setStars(player(names[i]), realm, stars[i]);
            PlayerUtils.setPreferred(player(names[i]), realm, true);
        }
        shadowOf(main).clickMenuItem(R.id.action_starred);
        idle();
        PlayersFragment starred = (PlayersFragment) top();
        View v = starred.getView();
        assertEquals(main.getString(R.string.starred_title), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // by role P, D, C, A
        assertEquals(Arrays.asList("Marco Ferretti", "Davide Moretti", "Stefano Conti", "Filippo Greco"), names(starred));
        // Name order compares the whole Nome string, so it sorts by first name.
        v.findViewById(R.id.btn_order_name).performClick();
        assertEquals(Arrays.asList("Davide Moretti", "Filippo Greco", "Marco Ferretti", "Stefano Conti"), names(starred));
        // more stars first, then the higher index
        v.findViewById(R.id.btn_order_stars).performClick();
        assertEquals(Arrays.asList("Marco Ferretti", "Stefano Conti", "Filippo Greco", "Davide Moretti"), names(starred));
        // With the star filter on, child 1 keeps only players with exactly 2 stars; the 3-star and
        // 1-star favourites both drop out.
        v.findViewById(R.id.cb_enable_stars).performClick();
        starred.ratingBar.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Stefano Conti", "Filippo Greco"), names(starred));
        // Removing a favourite from its row takes it off this list at once.
        row(starred, 0).findViewById(R.id.calciatore_preferito).performClick();
        assertEquals(Arrays.asList("Filippo Greco"), names(starred));
        // Turning the star filter off brings back the other favourites, still in star order.
        v.findViewById(R.id.cb_enable_stars).performClick();
        assertEquals(Arrays.asList("Marco Ferretti", "Filippo Greco", "Davide Moretti"), names(starred));
        // a filter from the players' drawer covers every role on this screen, which has none
        FilterBean filter = new FilterBean();
        filter.setMaxIa(99);
        filter.setIdSquadra(-1);
        filter.setPreferiti(true);
        // notifyFilterListeners is how the drawer's filter reaches every listener; this screen
        // keeps its three favourites under it.
        main.notifyFilterListeners(filter);
        assertEquals(Arrays.asList("Davide Moretti", "Filippo Greco", "Marco Ferretti"), names(starred));
    }

    @Test
    public void favouriteStarsAndNotesRules() {
        Realm realm = Realm.getDefaultInstance();
        Calciatore ferretti = player("Marco Ferretti"), bellandi = player("Luca Bellandi"), pagani = player("Andrea Pagani");
        assertFalse(PlayerUtils.isPreferred(ferretti, realm));
        // a new favourite starts at one star, with an empty note (rows read it unchecked)
        PlayerUtils.setPreferred(ferretti, realm, true);
        assertEquals(1, ferretti.getInfo().getStars());
        assertEquals("", ferretti.getInfo().getNoteUtente());
        // stars alone make no favourite; a later favourite keeps them
        PlayerUtils.setStars(bellandi, realm, 4);
        assertFalse(PlayerUtils.isPreferred(bellandi, realm));
        PlayerUtils.setPreferred(bellandi, realm, true);
        assertEquals(4, bellandi.getInfo().getStars());
        // a note alone makes no favourite; unstarring keeps stars and note
        PlayerUtils.setNotes(pagani, realm, "Riserva");
        assertFalse(PlayerUtils.isPreferred(pagani, realm));
        PlayerUtils.setNotes(ferretti, realm, "Para i rigori");
        PlayerUtils.setPreferred(ferretti, realm, false);
        assertEquals(1, ferretti.getInfo().getStars());
        assertEquals("Para i rigori", PlayerUtils.getInfo(ferretti, realm).getNoteUtente());
        // Only one favourite is left: the first was unstarred, and the player who only got a note
        // never became one.
        assertEquals(1, realm.where(Calciatore.class).equalTo("info.isPreferred", true).findAll().size());
        assertTrue(PlayerUtils.isPreferred(bellandi, realm));
    }

    @Test
    public void roleOrderIsPDCAWithHigherIndexFirst() {
        // The Realm results are copied into an ArrayList so that Collections.sort can reorder
        // them.
        List<Calciatore> all = new ArrayList<>(Realm.getDefaultInstance().where(Calciatore.class).findAll());
        Collections.sort(all, new RoleIaComparator(null));
        assertEquals("Marco Ferretti", all.get(0).getNome());
        assertEquals("Simone Galli", all.get(4).getNome());
        assertEquals("Nicola Fabbri", all.get(11).getNome());
        // The first A player of the tab sits at 18, and the seven A players fill 18 to 24, ending
        // with the last one of that page.
        assertEquals("Stefano Conti", all.get(18).getNome());
        assertEquals("Fabio Marchi", all.get(24).getNome());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text layout, to touch the link
    public void playerDetailShowsStatsTogglesFavouriteWithUndoAndOpensLinks() {
        row(page(openPlayers(), "A"), 0).performClick();
        idle();
        View v = ((DettaglioCalciatoreFragment) top()).getView();
        assertEquals("Stefano Conti", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("A", text(v, R.id.ruolo_calciatore));
        assertEquals("A;Pc", text(v, R.id.ruolo_mantra));
        assertEquals("Capocannoniere della squadra.", text(v, R.id.note));
        assertEquals("92", text(v, R.id.ia));
        assertEquals("18", text(v, R.id.gol));
        assertEquals("Presenze 2015/16", text(v, R.id.legend_p));

        // The toolbar's action_preferiti makes the shown player a favourite and raises a snackbar,
        // whose annulla action undoes the change.
        shadowOf(main).clickMenuItem(R.id.action_preferiti);
        idle();
        Calciatore conti = player("Stefano Conti");
        assertTrue(conti.getInfo().isPreferred());
        assertEquals(main.getString(R.string.calciatore_add_preferiti), text(main.getWindow().getDecorView(), R.id.snackbar_text));
        TextView undo = (TextView) main.findViewById(R.id.snackbar_action);
        assertEquals(main.getString(R.string.annulla), undo.getText().toString());
        undo.performClick();
        assertFalse(conti.getInfo().isPreferred());

        TextView description = (TextView) v.findViewById(R.id.descrizione_calciatore);
        Spanned html = (Spanned) description.getText();
        // This finds where the first link starts in the description's text.
        int start = html.getSpanStart(html.getSpans(0, html.length(), URLSpan.class)[0]);
        Layout layout = description.getLayout();
        int line = layout.getLineForOffset(start);
        // The touch point is one pixel into the link's first character, halfway down its line,
        // shifted by the view's total padding; these layout positions need the native graphics
        // mode.
        float x = description.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 1;
        float y = description.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // A down then an up at the same point is a tap on the link. It opens BrowserActivity with
        // the link's address under AppKeys.url in the "bundle" extra.
        description.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        description.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.com/schede/9", browser.getBundleExtra("bundle").getString(AppKeys.url));
    }
}
