/*
 * Shows the keeper grid screen. onCreate looks up the header, empty box, list and info button,
 * inflates a footer row and sets the toolbar title. Every onResume issues gridKeeperRequest with a
 * callback that receives this activity. The list, header, empty box and adapter fields are
 * package-visible, so other classes in this package can reach them. getTeamNameView maps indexes 0
 * to 19 onto the twenty team-name views, finding each one on first request and caching it. The
 * toolbar's home button finishes the screen.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.HttpRequestClient;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.GridKeeperAdapter;

import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.widget.VerticalTextView;

public class GridKeeperActivity extends BaseActivity {

    private static final String TAG = GridKeeperActivity.class.getName();

    private ImageView infoButton;

    /**
     * View containing the name of the team.
     */
    private VerticalTextView teamName1, teamName2, teamName3, teamName4, teamName5, teamName6, teamName7, teamName8, teamName9, teamName10, teamName11,
            teamName12, teamName13, teamName14, teamName15, teamName16, teamName17, teamName18, teamName19, teamName20;
    /**
     * List that contains the grid keepers
     */
    ListView keeperList;
    /**
     * Header view
     */
    View headerView;
    /**
     * Empty box
     */
    View emptyBox;
    /**
     * Footer list view
     */
    private View footerView;

    /**
     * Keeper adapter
     */
    GridKeeperAdapter keeperAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerView = findViewById(R.id.grid_keeper_header);
        emptyBox = findViewById(R.id.empty_box);
        keeperList = (ListView) findViewById(R.id.gridKeeperList);
        // Inflated with a null parent, so the row is created detached and no parent's layout
        // parameters are applied to its root.
        footerView = LayoutInflater.from(this).inflate(R.layout.row_footer_grid, null);
        infoButton = (ImageView) findViewById(R.id.iv_info);
        // The listener receives the activity itself, giving it this screen's context and
        // package-visible members.
        infoButton.setOnClickListener(new KeeperInfoClickListener(this));

        setToolbarTitle(R.string.action_keeper);
        setupToolbar();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gridkeeper;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The home button finishes the screen, but handled stays false in this branch, so the
            // method reports the item as not handled.
            case android.R.id.home:
                finish();
                break;
            default:
                // Every other menu item is passed to the superclass, and its answer is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only the first, so coming back to this screen
        // loads the data again.
        HttpRequestClient.gridKeeperRequest(this, new GridKeeperLoadCallback(this));
    }

    /**
     * Get TextView by index
     *
     * @param i index to query
     * @return query result
     */
    final VerticalTextView getTeamNameView(int i) {
        // Index i maps to team_name_(i+1). Each case calls findViewById only while its cached
        // field is null and then returns the cache. For example, getTeamNameView(4) finds
        // team_name_5 once and reuses it afterwards. Any index outside 0 to 19 matches no case and
        // returns null.
        VerticalTextView view = null;
        switch (i) {
            case 0 :
                if (teamName1 == null)
                    teamName1 = (VerticalTextView) findViewById(R.id.team_name_1);
                view = teamName1;
                break;
            case 1 :
                if (teamName2 == null)
                    teamName2 = (VerticalTextView) findViewById(R.id.team_name_2);
                view = teamName2;
                break;
            case 2 :
                if (teamName3 == null)
                    teamName3 = (VerticalTextView) findViewById(R.id.team_name_3);
                view = teamName3;
                break;
            case 3 :
                if (teamName4 == null)
                    teamName4 = (VerticalTextView) findViewById(R.id.team_name_4);
                view = teamName4;
                break;
            case 4 :
                if (teamName5 == null)
                    teamName5 = (VerticalTextView) findViewById(R.id.team_name_5);
                view = teamName5;
                break;
            case 5 :
                if (teamName6 == null)
                    teamName6 = (VerticalTextView) findViewById(R.id.team_name_6);
                view = teamName6;
                break;
            case 6 :
                if (teamName7 == null)
                    teamName7 = (VerticalTextView) findViewById(R.id.team_name_7);
                view = teamName7;
                break;
            case 7 :
                if (teamName8 == null)
                    teamName8 = (VerticalTextView) findViewById(R.id.team_name_8);
                view = teamName8;
                break;
            case 8 :
                if (teamName9 == null)
                    teamName9 = (VerticalTextView) findViewById(R.id.team_name_9);
                view = teamName9;
                break;
            case 9 :
                if (teamName10 == null)
                    teamName10 = (VerticalTextView) findViewById(R.id.team_name_10);
                view = teamName10;
                break;
            case 10 :
                if (teamName11 == null)
                    teamName11 = (VerticalTextView) findViewById(R.id.team_name_11);
                view = teamName11;
                break;
            case 11 :
                if (teamName12 == null)
                    teamName12 = (VerticalTextView) findViewById(R.id.team_name_12);
                view = teamName12;
                break;
            case 12 :
                if (teamName13 == null)
                    teamName13 = (VerticalTextView) findViewById(R.id.team_name_13);
                view = teamName13;
                break;
            case 13 :
                if (teamName14 == null)
                    teamName14 = (VerticalTextView) findViewById(R.id.team_name_14);
                view = teamName14;
                break;
            case 14 :
                if (teamName15 == null)
                    teamName15 = (VerticalTextView) findViewById(R.id.team_name_15);
                view = teamName15;
                break;
            case 15 :
                if (teamName16 == null)
                    teamName16 = (VerticalTextView) findViewById(R.id.team_name_16);
                view = teamName16;
                break;
            case 16 :
                if (teamName17 == null)
                    teamName17 = (VerticalTextView) findViewById(R.id.team_name_17);
                view = teamName17;
                break;
            case 17 :
                if (teamName18 == null)
                    teamName18 = (VerticalTextView) findViewById(R.id.team_name_18);
                view = teamName18;
                break;
            case 18 :
                if (teamName19 == null)
                    teamName19 = (VerticalTextView) findViewById(R.id.team_name_19);
                view = teamName19;
                break;
            case 19 :
                if (teamName20 == null)
                    teamName20 = (VerticalTextView) findViewById(R.id.team_name_20);
                view = teamName20;
                break;
        }
        return view;
    }

}
