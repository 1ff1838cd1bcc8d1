/*
 * Walks the browsing screens as a user does: setup starts a test server, moves one article's date
 * and opens MainActivity through the full launch path, so every test begins on the dashboard with
 * the guide stored. Helpers click views, press Back and idle the main looper, then read the
 * fragment in R.id.container, the toolbar title, RecyclerView rows and the child pages of pager
 * fragments. Each click is followed by idle because fragment transactions and list binds run as
 * posted main-thread work. Expected names and counts come from the server's JSON files.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import io.realm.Realm;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.TestServer;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.dialog.FullscreenImageDialog;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.dialog.ImagePagerDialog;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.*;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The browsing screens, reached from the dashboard as a user does after the guide is loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to lay out every row
public class BrowseTest {

    TestServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Article 4 moves to September: its date text ("01/09") now sorts below the August ones.
        server.edit("articoli.json", "15/08/2015 12:00", "01/09/2015 12:00");
        main = TestServer.openMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment shown() {
        // Idles first so a pending fragment transaction is applied before the container is read.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    void back() {
        main.onBackPressed();
        idle();
    }

    String title() {
        return main.getToolbar().getTitle().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View row(View root, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws for rows off screen; the tall screen qualifier keeps them laid out.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the child page whose argument key holds value. */
    static View page(Fragment parent, String key, int value) {
        // Entries in the fragment list can be null, hence the check; pages without the key read as
        // -1, so value must not be -1.
        for (Fragment f : parent.getChildFragmentManager().getFragments())
            if (f != null && f.getArguments().getInt(key, -1) == value) return f.getView();
        // Returns the first matching page, or null when none is attached yet.
        return null;
    }

    static int rows(View root, int listId) {
        // Counts adapter items, which can exceed the rows laid out.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void dashboardShowsBannersAndOpensEachScreen() throws Exception {
        SliderLayout banners = (SliderLayout) main.findViewById(R.id.banner_carousel_viewer);
        // Each slide carries its image URL in the "extra" bundle key; position 0 is the asta
        // banner and position 2 the portieri one.
        assertEquals(server.server.getBaseUrl() + "img/banner/asta.png", banners.getCurrentSlider().getBundle().getString("extra"));
        banners.setCurrentPosition(2);
        assertEquals(server.server.getBaseUrl() + "img/banner/portieri.png", banners.getCurrentSlider().getBundle().getString("extra"));

        // Tiles and screens are paired by index; each round must end on the dashboard again so the
        // next tile is there to click.
        int[] tiles = {R.id.articoli, R.id.squadre, R.id.calciatori, R.id.calendario};
        Class<?>[] screens = {ArticlesFragment.class, TeamsFragment.class, PlayersFragment2.class, CalendarFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(screens[i], shown().getClass());
            back();
            assertTrue(shown() instanceof DashboardFragment);
        }

        click(R.id.iv_asta);
        // The auction tile starts an activity instead of swapping the fragment.
        assertEquals(CounterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The starred menu item opens PlayersFragment with showStarredPlayer set, not
        // PlayersFragment2.
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_starred, 0);
        Fragment starred = shown();
        assertTrue(starred instanceof PlayersFragment && starred.getArguments().getBoolean(AppKeys.showStarredPlayer));
    }

    @Test
    public void teamDetailOpensItsBoxesPagesRosterAndArrivals() throws Exception {
        click(R.id.squadre);
        View teams = shown().getView();
        assertEquals("Atletico Porto", text(row(teams, R.id.lista_squadre, 0), R.id.nome_squadra));
        row(teams, R.id.lista_squadre, 1).performClick();
        TeamDetailFragment detail = (TeamDetailFragment) shown();
        assertEquals("Borgo Azzurro", title());

        // The click goes to the slide image's parent, which opens the image pager.
        ViewGroup slide = (ViewGroup) main.findViewById(R.id.daimajia_slider_image).getParent();
        slide.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePagerDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Boxes and expected text fragments are paired by index; each opens a DetailFragment, and
        // Back returns to the team detail.
        int[] boxes = {R.id.team_presentation_box, R.id.team_mister_box, R.id.team_bet_box, R.id.team_unbet_box, R.id.team_mantra_box};
        String[] texts = {"Squadra di vertice", "pressing alto", "Luca Bellandi", "Andrea Pagani", "modulo di riferimento"};
        for (int i = 0; i < boxes.length; i++) {
            click(boxes[i]);
            View box = shown().getView();
            assertTrue(shown() instanceof DetailFragment && text(box, R.id.text).contains(texts[i]));
            back();
        }

        // Pages: penalty takers (9, 8), free kicks (7), ballottaggi (11 / 12).
        detail = (TeamDetailFragment) shown();
        assertEquals("Stefano Conti", text(row(page(detail, AppKeys.typeData, 0), R.id.lista_calciatori, 0), R.id.nome_calciatore));
        // Row counts for pages 0, 1 and 2: two penalty takers, one free-kick taker, and one
        // ballottaggio row.
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(rows(page(detail, AppKeys.typeData, 0), R.id.lista_calciatori),
                rows(page(detail, AppKeys.typeData, 1), R.id.lista_calciatori), rows(page(detail, AppKeys.typeData, 2), R.id.lista_calciatori)));
        // A ballottaggio row shows two players side by side, with _1 and _2 views for each.
        View ballot = row(page(detail, AppKeys.typeData, 2), R.id.lista_calciatori, 0);
        assertEquals("Riccardo Leone", text(ballot, R.id.nome_calciatore_1));
        Realm realm = Realm.getDefaultInstance();
        Calciatore leone = realm.where(Calciatore.class).equalTo("Id", 11).findFirst();
        // The star toggles: the first click marks player 11 as preferred in Realm, the second
        // clears it.
        ballot.findViewById(R.id.calciatore_preferito_1).performClick();
        assertTrue(PlayerUtils.isPreferred(leone, realm));
        ballot.findViewById(R.id.calciatore_preferito_1).performClick();
        assertFalse(PlayerUtils.isPreferred(leone, realm));
        // Tapping the second player opens DettaglioCalciatoreFragment with id 12 in its arguments.
        ballot.findViewById(R.id.player_2).performClick();
        assertEquals(12, shown().getArguments().getInt(AppKeys.idKey));
        assertTrue(shown() instanceof DettaglioCalciatoreFragment);
        back();

        click(R.id.view_team_players);
        assertTrue(shown() instanceof SquadRosterFragment);
        // 12 players in the roster; its first row is the player later shown as keeper.
        assertEquals(12, rows(shown().getView(), R.id.rosa_calciatori));
        assertEquals("Marco Ferretti", text(row(shown().getView(), R.id.rosa_calciatori, 0), R.id.nome_calciatore));
        back();

        click(R.id.team_enter_exit);
        Fragment arrivals = shown();
        assertTrue(arrivals instanceof ArriviPartenzeFragment);
        // The extra idle lets the pager's child pages attach before page searches them.
        idle();
        assertEquals("Simone Galli", text(row(page(arrivals, AppKeys.typeData, 3), R.id.lista_calciatori, 0), R.id.nome_calciatore));
    }

    @Test
    public void lineUpShowsTheFormationAndItsPlayersAndBackLeaves() throws Exception {
        click(R.id.squadre);
        row(shown().getView(), R.id.lista_squadre, 1).performClick();
        shown();
        click(R.id.team_module);
        // The formation opens a separate CampoActivity, rebuilt here from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CampoActivity.class.getName(), intent.getComponent().getClassName());

        CampoActivity campo = Robolectric.buildActivity(CampoActivity.class, intent).setup().get();
        idle();
        ViewGroup field = (ViewGroup) campo.findViewById(R.id.modulo_container);
        // "343" after the keeper.
        assertEquals(4, field.getChildCount());
        // Players per row from the keeper forward: 1 + 3 + 4 + 3 = 11.
        int[] line = {1, 3, 4, 3};
        for (int i = 0; i < line.length; i++) assertEquals(line[i], ((ViewGroup) field.getChildAt(i)).getChildCount());
        View keeper = ((ViewGroup) field.getChildAt(0)).getChildAt(0);
        assertEquals("Marco Ferretti", text(keeper, R.id.nome));

        keeper.performClick();
        idle();
        assertTrue(campo.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DettaglioCalciatoreFragment);
        // The first Back pops the player detail back to FieldFragment; only the second, with
        // nothing left to pop, finishes the activity.
        campo.onBackPressed();
        idle();
        assertTrue(campo.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FieldFragment);
        assertFalse(campo.isFinishing());
        campo.onBackPressed();
        assertTrue(campo.isFinishing());
    }

    @Test
    public void calendarOpensAtTheCurrentMatchDayAndATeamOpensItsDetail() throws Exception {
        click(R.id.calendario);
        CalendarFragment calendar = (CalendarFragment) shown();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager);
        // One page per match day, 38 in all, opened at index 2.
        assertEquals(38, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The screen clears the activity's menu (search, grid, settings).
        assertNull(main.getToolbar().getMenu().findItem(R.id.action_search));

        // The day page is found by its giornata argument, not by pager index.
        View day = page(calendar, AppKeys.giornata, 3);
        assertEquals(2, rows(day, R.id.lista_partite));
        View match = row(day, R.id.lista_partite, 0);
        assertEquals("Borgo Azzurro", text(match, R.id.nome_squadra_1));
        // A match with no result shows "-" as its score.
        assertEquals("-", text(match, R.id.risultato_squadra_1));
        // Team B of the first match opens that team's detail, titled with its name.
        match.findViewById(R.id.squadra_b).performClick();
        assertTrue(shown() instanceof TeamDetailFragment);
        assertEquals("Sporting Lago", title());
    }

    @Test
    public void articlesNewestFirstByTypeAndDetailWithImageShareAndAuthorLinks() throws Exception {
        click(R.id.articoli);
        View list = shown().getView();
        List<String> titles = new ArrayList<>();
        // Collects every row's title in adapter order.
        for (int i = 0; i < rows(list, R.id.lista_articoli); i++) titles.add(text(row(list, R.id.lista_articoli, i), R.id.titolo_articolo));
        assertEquals(Arrays.asList("Il regolamento Mantra in breve", "Attaccanti: chi punta al titolo di capocannoniere",
                "Guida all'asta: i consigli per i portieri", "Le sorprese del mercato"), titles);
        // art_type 0: text row with the subtitle; 1: image row.
        assertEquals("Ruoli e moduli", text(row(list, R.id.lista_articoli, 0), R.id.descrizione_articolo));
        // The two row types carry different views: a text row has no image view and an image row
        // no subtitle view, so findViewById gives null.
        assertNull(row(list, R.id.lista_articoli, 0).findViewById(R.id.img_articolo));
        assertNull(row(list, R.id.lista_articoli, 1).findViewById(R.id.descrizione_articolo));

        row(list, R.id.lista_articoli, 2).performClick();
        assertTrue(shown() instanceof ArticleDetailFragment);
        View detail = shown().getView();
        assertTrue(text(detail, R.id.testo_articolo).contains("I portieri da non lasciarsi sfuggire"));
        // The author line is a Spanned; 0 to 100 covers that short line, and its first URLSpan is
        // the author's link.
        URLSpan[] links = ((Spanned) ((TextView) detail.findViewById(R.id.autori_articolo)).getText()).getSpans(0, 100, URLSpan.class);
        assertEquals("http://twitter.com/lmancini_guida", links[0].getURL());

        detail.findViewById(R.id.img_articolo).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FullscreenImageDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Share wraps a send intent in a chooser; its text is the title and subtitle joined by a
        // space.
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Guida all'asta: i consigli per i portieri Chi prendere tra i pali", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchSuggestsArticlesPlayersAndTeamsOnEachScreenAndOpensTheChosenOne() throws Exception {
        // Case-insensitive, articles then players then teams, each by title.
        assertEquals(Arrays.asList("Guida all'asta: i consigli per i portieri", "Alberto Costa", "Enrico Lodi", "Federico Longo",
                "Filippo Greco", "Giacomo Villa", "Marco Ferretti", "Nicola Fabbri", "Stefano Conti", "Atletico Porto", "Real Collina"),
                search("Co"));
        // Index 10 is the last suggestion, the second team.
        pick(10);
        assertTrue(shown() instanceof TeamDetailFragment);
        assertEquals("Real Collina", title());

        assertEquals(Arrays.asList("Enrico Lodi"), search("lodi"));
        pick(0);
        // A player suggestion opens the player detail with that player's id, 14.
        assertEquals(14, shown().getArguments().getInt(AppKeys.idKey));

        // Over the update summary (back-stack entry "update").
        main.showUpdateInfo(new ArrayList<Calciatore>(), new ArrayList<Calciatore>(), new ArrayList<>(), 0);
        idle();
        assertEquals(Arrays.asList("Il regolamento Mantra in breve"), search("mantra"));
        pick(0);
        assertTrue(shown() instanceof ArticleDetailFragment);
    }

    SearchView searchView;

    List<String> search(String query) {
        // Fetched afresh on each call; pick uses the view stored by the latest search.
        searchView = (SearchView) main.getToolbar().getMenu().findItem(R.id.action_search).getActionView();
        searchView.setIconified(false);
        searchView.setQuery(query, false);
        idle();
        List<String> shown = new ArrayList<>();
        Cursor c = searchView.getSuggestionsAdapter().getCursor();
        // Column 1 of the suggestion cursor holds the shown text.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) shown.add(c.getString(1));
        return shown;
    }

    void pick(int position) {
        AutoCompleteTextView field = (AutoCompleteTextView) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // Calls the suggestion list's click listener directly with the position, as a tap on that
        // row would; the parent and view arguments are null.
        field.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
    }
}
