/*
 * Hosts the app's main screens in R.id.container, checks for content updates, and drives the
 * toolbar search. onCreate builds the shared suggestions adapter, shows the dashboard on a fresh
 * start, sets up the rater, push registration and premium snackbar, and starts the background
 * update service. onResume then runs the first update check. That check goes through
 * HttpRequestClient with an UpdateCheckCallback. compareUpdateDates, showUpdateDialog,
 * startContentUpdate and showUpdateInfo carry it on to a dialog, a content update with a loading
 * popup, and an info overlay. For search, buildSearchCursor fills the adapter's cursor and the
 * searchResults list with rows in the same order, so a clicked suggestion position maps directly
 * to a SearchBean.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.AsynkUpdateContent;
import it.lanrirel.guida_asta_fantagazzetta.app.http.HttpRequestClient;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.CheckUpdateNeededBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.FilterBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.SearchBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.service.CheckupdateService;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.ArticleDetailFragment;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.DashboardFragment;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.DettaglioCalciatoreFragment;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.InfoUpdateFragment;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.TeamDetailFragment;
import org.codechimp.apprater.AppRater;
import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;
import org.calderel.mobile.android.utils.notification.NotificationPrefs;
import org.calderel.mobile.android.utils.notification.NotificationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private final static String TAG = MainActivity.class.getName();

    /**
     * Stays null unless onCreate's registration conditions all hold on a fresh start.
     */
    private GoogleCloudMessaging gcm = null;

    /**
     * Holds the most recent task created by startContentUpdate; each call replaces it.
     */
    private AsynkUpdateContent updateTask;

    // this variables are declared to have update dialogs and other information coming from file update
    ArrayList<String> updatedTables;
    /**
     * Kept in a field rather than a local, so the popup shown in startContentUpdate stays
     * reachable after that method returns.
     */
    MaterialDialog loadingDialog;

    //Ad variable
    private RelativeLayout adContainer;

    //variable to handle the check update function on resume. onResume automatically called after the load of activity
    boolean checkUpdateOnResume;

    /**
     * Assigned in onCreate to the most recently created MainActivity, so getInstance returns null
     * before any onCreate has run.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutResId() {
        // The layout depends on shouldShowAds, so R.id.ad_view is looked up in whichever of the two
        // layouts was inflated.
        return shouldShowAds() ? R.layout.activity_main : R.layout.activity_main_no_adview;
    }

    // Views variables
    private SearchView searchView;

    //search
    SimpleCursorAdapter suggestionsAdapter;

    /**
     * Parallel to the suggestions cursor: row i of the cursor and element i of this list describe
     * the same item. This is why onSuggestionClick can use the clicked position as a list index;
     * the list is rebuilt on every buildSearchCursor call.
     */
    List<SearchBean> searchResults;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        setScreen(R.string.screen_name_dashboard);

        // "search" must match the second column name of the MatrixCursor built in
        // buildSearchCursor, and its text goes into android.R.id.text1 of R.layout.row_search.
        final String[] from = new String[]{"search"};
        final int[] to = new int[]{android.R.id.text1};
        // Starts with a null cursor; the search listeners swap in a new cursor each time they run.
        suggestionsAdapter = new SimpleCursorAdapter(this,
                R.layout.row_search,
                null,
                from,
                to,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        Fragment firstFragment = new DashboardFragment();
        // Only on a fresh start, because after recreation the fragment manager restores the
        // previous screen and a replace here would discard it.
        if (savedInstanceState == null) {
            Navigator.with(this).goToFragment(firstFragment, null, R.id.container).noAnimation().replace().withTag(AppKeys.main).commit();
        }

        //Ad view
        adContainer = (RelativeLayout) findViewById(R.id.ad_view);

        //app rater show
        AppRater.app_launched(this);
        AppRater.setLightTheme();
        AppRater.setDontRemindButtonVisible(true);
        // After "remind later", the rating prompt returns only after 5 more launches.
        AppRater.setNumLaunchesForRemindLater(5);
        AppRater.setCancelable(true);

        // check if user can receive push notitications
        if (savedInstanceState == null
                && AppUtils.isNetworkAvailable(this)
                && NotificationPrefs.isRegistrationNeeded(this)
                && GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
            // Registration only runs when there is no saved state, the network is up,
            // NotificationPrefs says it is needed and Play Services reports SUCCESS, so a rotation
            // never registers again.
            gcm = GoogleCloudMessaging.getInstance(this);
            NotificationUtils.registerInBackground(this, gcm);
        }

        // ShowPremiumAdd
        if (PrefsHelper.consumePremiumPopupShow(this)) {
            // Shown whenever PrefsHelper.consumePremiumPopupShow returns true; the action button
            // opens settings through SettingsClickListener.
            Snackbar.make(findViewById(R.id.snackbarPosition), R.string.premium_info_popup, Snackbar.LENGTH_LONG)
                    .setAction(R.string.action_go, new SettingsClickListener(this)).show();
        }

        //first time I start the update check - in onResume
        if (savedInstanceState == null) checkUpdateOnResume = true;

        // Background updates run unless the "update" preference is "1" (never); onDestroy stops them.
        if (!"1".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("update", "2")))
            startService(new Intent(this, CheckupdateService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failures while deleting the temp export (for example, storage not accessible) are
        // swallowed so resuming never fails on them.
        try {
            //Delete temp file export if exists
            File file = new File(Environment.getExternalStorageDirectory(), "export.realm");
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }

        //first time I start the update check
        if (checkUpdateOnResume) {
            // The flag is cleared before the check, and it is only set when onCreate had no saved
            // state. So the automatic check runs once per fresh start, not on every resume or
            // rotation.
            checkUpdateOnResume = false;
            checkForUpdates(false);
        }
    }

    /**
     * Method to check if there are updates for application
     */
    public void checkForUpdates(boolean isUserRequest) {
        // Without a network nothing happens, not even a message for a user request.
        if (AppUtils.isNetworkAvailable(this)) {
            HttpRequestClient.checkNeedUpdate(this, new UpdateCheckCallback(this, isUserRequest));
        }
    }

    /**
     * Flags a table when its stored refresh date is strictly older than the server's. For example,
     * stored articoli 1000 and server 1500 adds "articoli", while equal values add nothing. Names
     * are added in the fixed order articoli, squadre, calciatori, calendario, and the list is
     * rebuilt on each call.
     */
    void compareUpdateDates(CheckUpdateNeededBean json, boolean isUserRequest) {
        boolean hasUpdates = false;
        updatedTables = new ArrayList<>();


        long articoli = PrefsHelper.getDateRefresh(this, AppKeys.articoliDateRefresh);
        long squadre = PrefsHelper.getDateRefresh(this, AppKeys.squadreDateRefresh);
        long calciatori = PrefsHelper.getDateRefresh(this, AppKeys.calciatoriDateRefresh);
        long calendario = PrefsHelper.getDateRefresh(this, AppKeys.calendarioDateRefresh);

        if (articoli < json.getDate_refresh_articoli()) {
            Log.w("update", "update articoli");
            hasUpdates = true;
            updatedTables.add("articoli");
        }

        if (squadre < json.getDate_refresh_squadre()) {
            Log.w("update", "update squadre");
            hasUpdates = true;
            updatedTables.add("squadre");
        }

        if (calciatori < json.getDate_refresh_calciatori()) {
            Log.w("update", "update calciatori");
            hasUpdates = true;
            updatedTables.add("calciatori");
        }
        if (calendario < json.getDate_refresh_calendario()) {
            Log.w("update", "update calendario");
            hasUpdates = true;
            updatedTables.add("calendario");
        }

        // Any flagged table opens the dialog. With none, only a user-requested check shows the "no
        // updates" toast; automatic checks stay silent.
        if (hasUpdates) {

            showUpdateDialog();
        } else {
            if (isUserRequest)
                Toast.makeText(this, "Nessun aggiornamento disponibile", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The positive "aggiorna" and negative "dopo" buttons are both routed to
     * UpdateConfirmDialogCallback, which receives this activity.
     */
    private void showUpdateDialog() {
        MaterialDialog dialogUpdate = new MaterialDialog.Builder(this)
                .title("Aggiornamenti")
                .content(getResources().getString(R.string.update_content))
                .contentColor(getResources().getColor(R.color.secondary_text))
                .positiveText("aggiorna")
                .negativeText("dopo").callback(new UpdateConfirmDialogCallback(this))
                .build();

        // Touches outside do not dismiss the dialog, so the user has to answer through its
        // buttons.
        dialogUpdate.setCanceledOnTouchOutside(false);
        dialogUpdate.show();
    }

    /**
     * method used to start the update of content
     */
    void startContentUpdate(ArrayList<String> tables) {

        // Built with no content and then given the R.layout.pop_up_loading_data view, so the popup
        // shows only that layout.
        loadingDialog = new MaterialDialog.Builder(this).build();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pop_up_loading_data, null, false);
        loadingDialog.addContentView(v, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingDialog.show();

        // The popup is shown before the task is started. The task gets the table names plus a
        // ContentUpdateCallback bound to this activity.
        updateTask = new AsynkUpdateContent(tables, this, new ContentUpdateCallback(this));
        updateTask.execute();
    }

    /**
     * method to start the fragment to show info about updates
     */
    void showUpdateInfo(ArrayList<Calciatore> listMyTeam, ArrayList<Calciatore> listAbroad, ArrayList<Squadre> listSquadre, int articoli) {
        // listMyTeam is stored under "nuovi" and listAbroad under "aggiornati". Anything reading
        // these arguments must use exactly these keys.
        Bundle b = new Bundle();
        b.putSerializable("nuovi", listMyTeam);
        b.putSerializable("aggiornati", listAbroad);
        b.putSerializable("squadre", listSquadre);
        b.putInt("articoli", articoli);

        InfoUpdateFragment newFragment = new InfoUpdateFragment();
        newFragment.setArguments(b);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.anim_dont_move, R.anim.anim_dont_move, R.anim.slide_out_from_top);
        // add, not replace, keeps the current screen underneath. Popping the "update" entry
        // removes the overlay with slide_out_from_top while the screen below stays still
        // (anim_dont_move).
        transaction.add(R.id.container, newFragment, "update");
        transaction.addToBackStack("update").commit();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Mirrors the preference test in onCreate: the service is stopped unless "update" is "1",
        // with "2" used when nothing is stored.
        if (Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("update", "2")) != 1) {
            try {
                // Errors from stopService are swallowed so destruction always completes.
                stopService(new Intent(MainActivity.this, CheckupdateService.class));
            } catch (Exception e) {
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // The action view of R.id.action_search must be a support SearchView for this cast to
        // succeed.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();


        // Every suggestion list goes through the single adapter created in onCreate.
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        searchView.setQueryHint(getString(R.string.hint_cerca));
        // When the search opens, it shows the full list for the current screen. With an empty back
        // stack or an unnamed top entry (no screen names its entry) the position is 0 and all
        // types are listed.
        searchView.setOnSearchClickListener(new SearchView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is read from the top back stack entry name. A name equal to the
                // decimal value of a handled resource id, such as R.string.screen_name_articles,
                // selects that screen's search type.
                int position;
                if (getSupportFragmentManager() != null
                        && getSupportFragmentManager().getBackStackEntryCount() >= 1
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1) != null
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName() != null
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().matches("\\d+")) {
                    // Only a numeric name is parsed; any other name (e.g. "update") counts as 0.
                    position = Integer.valueOf(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
                } else {
                    position = 0;
                }

                // Cases compare against resource ids. A numeric name that matches none of them
                // hits no case, so the previous cursor stays in place.
                switch (position) {

                    case 0:
                    case R.id.action_tutti:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.ALL));
                        break;
                    case R.string.screen_name_articles:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.INTRO));
                        break;
                    case R.string.screen_name_list_teams:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.SQUADRE));
                        break;
                    case R.id.action_calcia:
                    case R.string.screen_name_lists_players:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.CALCIATORI));
                        break;
                }
            }
        });

        // Submitting clears the text and resets the suggestions to the full list for the current
        // screen. Returning false leaves the default submit handling to SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                int position;
                if (getSupportFragmentManager() != null
                        && getSupportFragmentManager().getBackStackEntryCount() >= 1
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1) != null
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName() != null
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().matches("\\d+")) {
                    position = Integer.valueOf(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
                } else {
                    position = 0;
                }
                // As in the click listener, the players list id leads to the player search.
                switch (position) {

                    case 0:
                    case R.id.action_tutti:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.ALL));

                        return false;
                    case R.string.screen_name_articles:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.INTRO));
                        return false;
                    case R.string.screen_name_list_teams:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.SQUADRE));
                        return false;
                    case R.id.action_calcia:
                    case R.string.screen_name_lists_players:
                        searchView.setQuery("", false);
                        suggestionsAdapter.swapCursor(buildSearchCursor("", SearchBean.SEARCH_TYPE.CALCIATORI));
                        return false;
                    default:
                        return false;
                }


            }

            @Override
            public boolean onQueryTextChange(String query) {
                int position;
                if (getSupportFragmentManager() != null
                        && getSupportFragmentManager().getBackStackEntryCount() >= 1
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1) != null
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName() != null
                        && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().matches("\\d+")) {
                    position = Integer.valueOf(getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
                } else {
                    position = 0;
                }
                switch (position) {

                    case 0:
                    case R.id.action_tutti:
                        suggestionsAdapter.swapCursor(buildSearchCursor(query, SearchBean.SEARCH_TYPE.ALL));
                        return false;
                    case R.string.screen_name_articles:
                        suggestionsAdapter.swapCursor(buildSearchCursor(query, SearchBean.SEARCH_TYPE.INTRO));
                        return false;
                    case R.string.screen_name_list_teams:
                        suggestionsAdapter.swapCursor(buildSearchCursor(query, SearchBean.SEARCH_TYPE.SQUADRE));
                        return false;
                    case R.id.action_calcia:
                    case R.string.screen_name_lists_players:
                        suggestionsAdapter.swapCursor(buildSearchCursor(query, SearchBean.SEARCH_TYPE.CALCIATORI));
                        return false;
                    default:
                        return false;

                }
            }
        });
        // Returning false from onSuggestionSelect leaves selection (focus) handling to SearchView.
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {

                // Indexing searchResults by position relies on buildSearchCursor having added the
                // cursor rows and beans in the same order. Returning true tells SearchView the
                // click was handled.
                openSearchResult(searchResults.get(position));

                return true;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each branch parses the bean's string id as an int (for example "42" becomes 42 under
     * AppKeys.idKey) and replaces the container with the detail screen on the back stack. A
     * non-numeric id makes the parse throw.
     */
    void openSearchResult(SearchBean bean) {
        Fragment frag;
        Bundle b = new Bundle();
        switch (bean.getSearchType()) {
            case INTRO:
                trackEventRes("UX", "CLICK", R.string.intro_click_to_detail_intro);
                b.putInt(AppKeys.idKey, Integer.parseInt(bean.getId()));
                frag = new ArticleDetailFragment();
                Navigator.with(this).goToFragment(frag, b, R.id.container).addToBackStack().animated().replace().commit();
                break;
            case SQUADRE:
                try {
                    // Tracking is wrapped so that a failure while formatting or sending the event
                    // never blocks the navigation below.
                    trackEventResFormat("UX", "CLICK", R.string.teams_click_to_detail_team, bean.getId());
                } catch (Exception e) {
                }
                b.putInt(AppKeys.idKey, Integer.parseInt(bean.getId()));
                frag = Fragment.instantiate(this, TeamDetailFragment.class.getName());
                Navigator.with(this).goToFragment(frag, b, R.id.container).addToBackStack().animated().replace().commit();
                break;
            case CALCIATORI:
                try {
                    trackEventResFormat("UX", "CLICK", R.string.player_go_to_detail_player, bean.getId());
                } catch (Exception e) {
                }
                b.putInt(AppKeys.idKey, Integer.valueOf(bean.getId()));
                frag = new DettaglioCalciatoreFragment();
                Navigator.with(this).goToFragment(frag, b, R.id.container).animated().replace().addToBackStack().commit();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Only the grid and settings items are handled here; all others go to the superclass.
        switch (id) {
            case R.id.action_grid:
                trackEventRes("MENU", "CLICK", R.string.generic_click_grid);
                Navigator.with(this).goToActivity(GridKeeperActivity.class).withTransition().start();
                break;

            case R.id.action_settings:
                trackEventRes("MENU", "CLICK", R.string.generic_click_settings);
                // Settings is started for a result with AppKeys.requestCode.
                Navigator.with(this).goToActivity(PreferenceActivity.class).withTransition().startForResult(AppKeys.requestCode);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Handled items return false.
        return false;

    }

    @Override
    public void onBackPressed() {


        // While the search is expanded, invalidating the menu makes it be built again through
        // onCreateOptionsMenu, which closes the search instead of navigating.
        if (!searchView.isIconified()) {
            this.supportInvalidateOptionsMenu();
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) != null &&
                        !((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container)).handleBackPressed(null)) {


            // Reached only when the current fragment's handleBackPressed returned false. With
            // nothing left to go back to, the user confirms exit; otherwise Navigator goes back
            // one step.
            if (!Navigator.with(this).canGoBack(getSupportFragmentManager())) {
                Navigator.with(this).confirmExit(this, getString(R.string.close));
            } else {
                Navigator.with(this).goBack();
            }


        }


    }


    /**
     * -------------------------
     * FILTER LISTENER
     * ------------------------
     */
    private List<FilterListener> filterListeners;

    /**
     * The list is created lazily on first add, and duplicates are allowed, so a listener added
     * twice is notified twice.
     */
    public void addFilterListener(FilterListener listener) {

        if (filterListeners == null)
            filterListeners = new ArrayList<>();

        filterListeners.add(listener);
    }

    /**
     * Removes one occurrence; unknown listeners, or a call before any add, are ignored.
     */
    public void removeFilterListener(FilterListener listener) {

        if (filterListeners != null && filterListeners.contains(listener))
            filterListeners.remove(listener);
    }

    /**
     * Calls applyFilter on each listener in the order they were added; with no listener added yet
     * this does nothing.
     */
    public void notifyFilterListeners(FilterBean filterBean) {

        if (filterListeners != null){

            for (FilterListener listener: filterListeners){
                listener.applyFilter(filterBean);
            }
        }
    }

    /**
     * Receives each FilterBean passed to notifyFilterListeners.
     */
    public interface FilterListener{
        void applyFilter(FilterBean bean);
    }



    /**
     * Matches titles or names containing the filter; the false argument makes the match
     * case-insensitive, and an empty filter matches every record. Row _id values restart at 0 for
     * each type in ALL mode, so clicks are resolved by position, not by _id.
     */
    MatrixCursor buildSearchCursor(String filter, SearchBean.SEARCH_TYPE searchType) {
        searchResults = new ArrayList<>();
        final MatrixCursor c = new MatrixCursor(new String[]{BaseColumns._ID, "search"});

        // A Realm instance is opened for this call only and closed before returning.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Articoli> results;
        RealmQuery<Articoli> queryArticoli;
        RealmQuery<Calciatore> queryCalciatori;
        RealmResults<Calciatore> resultsCalciatori;
        RealmQuery<Squadre> querySquadre;
        RealmResults<Squadre> resultsSquadre;

        // The four type checks are separate ifs, but each search type matches exactly one of them.
        if (searchType.equals(SearchBean.SEARCH_TYPE.INTRO)) {

            queryArticoli = realm.where(Articoli.class);
            queryArticoli.contains("title", filter, false);
            results = queryArticoli.findAllSorted("title");

            for (int j = 0; j < results.size(); j++) {
                c.addRow(new Object[]{j, results.get(j).getTitle()});
                SearchBean b = new SearchBean();
                b.setTitle(results.get(j).getTitle());
                b.setId(String.valueOf(results.get(j).getId()));
                b.setSearchType(SearchBean.SEARCH_TYPE.INTRO);
                searchResults.add(b);
            }
        }

        if (searchType.equals(SearchBean.SEARCH_TYPE.CALCIATORI)) {

            queryCalciatori = realm.where(Calciatore.class);
            queryCalciatori.contains("Nome", filter, false);
            // Player rows with Id 0 are left out of the results.
            queryCalciatori.notEqualTo("Id", 0);
            resultsCalciatori = queryCalciatori.findAllSorted("Nome");

            for (int j = 0; j < resultsCalciatori.size(); j++) {
                c.addRow(new Object[]{j, resultsCalciatori.get(j).getNome()});
                SearchBean b = new SearchBean();
                b.setTitle(resultsCalciatori.get(j).getNome());
                b.setId(String.valueOf(resultsCalciatori.get(j).getId()));
                b.setSearchType(SearchBean.SEARCH_TYPE.CALCIATORI);
                searchResults.add(b);

            }

        }
        if (searchType.equals(SearchBean.SEARCH_TYPE.SQUADRE)) {

            querySquadre = realm.where(Squadre.class);
            querySquadre.contains("Nome", filter, false);

            resultsSquadre = querySquadre.findAllSorted("Nome");

            for (int j = 0; j < resultsSquadre.size(); j++) {
                c.addRow(new Object[]{j, resultsSquadre.get(j).getNome()});
                SearchBean b = new SearchBean();
                b.setTitle(resultsSquadre.get(j).getNome());
                b.setId(String.valueOf(resultsSquadre.get(j).getId()));
                b.setSearchType(SearchBean.SEARCH_TYPE.SQUADRE);
                searchResults.add(b);
            }

        }
        // ALL lists articles, then players, then teams, each group sorted on its own.
        if (searchType.equals(SearchBean.SEARCH_TYPE.ALL)) {

            queryArticoli = realm.where(Articoli.class);
            queryArticoli.contains("title", filter, false);
            results = queryArticoli.findAllSorted("title");

            for (int j = 0; j < results.size(); j++) {
                c.addRow(new Object[]{j, results.get(j).getTitle()});
                SearchBean b = new SearchBean();
                b.setTitle(results.get(j).getTitle());
                b.setId(String.valueOf(results.get(j).getId()));
                b.setSearchType(SearchBean.SEARCH_TYPE.INTRO);
                searchResults.add(b);
            }


            queryCalciatori = realm.where(Calciatore.class);
            queryCalciatori.contains("Nome", filter, false);
            queryCalciatori.notEqualTo("Id", 0);
            // Unlike the player-only search, ALL also leaves out players whose Squadra equals "".
            queryCalciatori.notEqualTo("Squadra", "");
            resultsCalciatori = queryCalciatori.findAllSorted("Nome");

            for (int j = 0; j < resultsCalciatori.size(); j++) {
                c.addRow(new Object[]{j, resultsCalciatori.get(j).getNome()});
                SearchBean b = new SearchBean();
                b.setTitle(resultsCalciatori.get(j).getNome());
                b.setId(String.valueOf(resultsCalciatori.get(j).getId()));
                b.setSearchType(SearchBean.SEARCH_TYPE.CALCIATORI);
                searchResults.add(b);

            }


            querySquadre = realm.where(Squadre.class);
            querySquadre.contains("Nome", filter, false);
            resultsSquadre = querySquadre.findAllSorted("Nome");

            for (int j = 0; j < resultsSquadre.size(); j++) {
                c.addRow(new Object[]{j, resultsSquadre.get(j).getNome()});
                SearchBean b = new SearchBean();
                b.setTitle(resultsSquadre.get(j).getNome());
                b.setId(String.valueOf(resultsSquadre.get(j).getId()));
                b.setSearchType(SearchBean.SEARCH_TYPE.SQUADRE);
                searchResults.add(b);
            }
        }
        // The cursor and searchResults hold plain values, so nothing reads the Realm after this.
        realm.close();
        return c;
    }

}
