/*
 * Checks GridKeeperActivity, opened from MainActivity's grid menu item, which loads teams and a
 * grid of values from the TestServer into headerView and keeperList. The activity reloads on each
 * resume and falls back to a stored grid, or to emptyBox when nothing is stored and the server is
 * down. A non-null keeperAdapter is the sign that a load has finished.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GridKeeperTest {

    TestServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts a fresh server and loads the guide itself, so the second test can stop
        // the server before anything is stored.
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void mainMenuGridShowsTeamsAndGridThenTheStoredOneWhenServerDown() throws Exception {
        TestServer.loadGuide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_grid);
        ActivityController<GridKeeperActivity> controller =
                Robolectric.buildActivity(GridKeeperActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final GridKeeperActivity grid = controller.get();
        TestServer.waitFor(() -> grid.keeperAdapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth header column names a team, and row 1 pairs its team with the value 10 in
        // column 3.
        assertEquals("Atletico Porto", text(grid.headerView, R.id.team_name_4));
        View row = grid.keeperList.getChildAt(1);
        assertEquals("Real Collina 10", text(row, R.id.team_name) + " " + text(row, R.id.grid_value_3));

        grid.findViewById(R.id.iv_info).performClick();
        assertEquals("Info", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());

        // Each resume reloads; with the server down the stored grid is shown.
        server.stop();
        // Clearing the adapter lets waitFor see only the reload triggered by resume, not the
        // earlier one.
        grid.keeperAdapter = null;
        controller.pause().resume();
        TestServer.waitFor(() -> grid.keeperAdapter != null);
        // The stored copy gives back all 4 rows, and the list stays visible.
        assertEquals(4, grid.keeperAdapter.getCount());
        assertEquals(View.VISIBLE, grid.keeperList.getVisibility());
    }

    @Test
    public void serverDownWithNothingStoredShowsTheEmptyBox() throws Exception {
        TestServer.loadGuide();
        // The server is stopped before the first open, so no grid was ever stored; emptyBox shows
        // and the list is GONE.
        server.stop();
        final GridKeeperActivity grid = Robolectric.buildActivity(GridKeeperActivity.class).setup().get();
        TestServer.waitFor(() -> grid.emptyBox.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.keeperList.getVisibility());
    }
}
