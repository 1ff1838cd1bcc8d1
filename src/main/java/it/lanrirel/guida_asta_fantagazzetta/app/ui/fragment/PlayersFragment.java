/*
 * Fills one shared players list from the Realm Calciatore table and shows it through
 * CalciatoreAdapter; loadPlayers, loadStarredPlayers and applyFilter each clear that list, refill
 * it from a query and notify the adapter. onCreate builds the list and adapter, onCreateView reads
 * the arguments and binds the views, onViewCreated opens Realm and runs the first loadPlayers, and
 * onDestroyView closes Realm. Filters arrive from MainActivity between onAttach and onDetach, and
 * star unchecks arrive from the adapter. The small listener classes in this package call back into
 * the package-private fields and into selectOrder and loadStarredPlayers.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.techery.properratingbar.ProperRatingBar;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.FilterBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.CalciatoreAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Player list, limited to one role (AppKeys.typeCalciatore) or to starred players
 * (AppKeys.showStarredPlayer). Only starred mode adds the rating and order controls.
 */
public class PlayersFragment extends org.calderel.mobile.android.utils.ui.fragment.BaseFragment
    implements MainActivity.FilterListener, CalciatoreAdapter.OnStarUncheckedListener
{

    private RelativeLayout noPlayersLayout;
    /**
     * Package-private, like ratingBar and adapter, so the listener classes in this package can
     * reach them.
     */
    CheckBox starsCheckBox;
    ProperRatingBar ratingBar;
    private SwitchCompat noteSwitch;
    private ImageButton orderNameButton;
    private ImageButton orderRoleButton;
    private ImageButton orderStarsButton;
    TextView emptyLabel;
    private DrawerLayout drawerLayout;
    private RecyclerView playersList;
    private CardView switchNoteCard;
    private View spacerTop;
    private TextView modificaText;
    /**
     * Read from the arguments in onCreate and again in onCreateView; it picks the starred layout,
     * queries and toolbar.
     */
    private boolean starredOnly;
    /**
     * Value of AppKeys.typeCalciatore, or null when that argument is absent; null or empty means
     * no role condition.
     */
    private String roleFilter;
    /**
     * True only until the first onViewCreated, so a view rebuilt for the same instance, as when it
     * comes back from the back stack, keeps the players already loaded instead of querying again.
     */
    private boolean firstLoad;
    CalciatoreAdapter adapter;
    private Realm realm;
    /**
     * The adapter holds this same list, so every load changes it in place with clear and addAll
     * and never assigns a new one.
     */
    private List<Calciatore> players;

    public PlayersFragment()
    {
        starredOnly = false;
    }

    /**
     * Name-sorted query for applyFilter; a condition is added only for each criterion the filter
     * sets, and Ia must lie between getMinIa and getMaxIa, both included.
     */
    private List<Calciatore> queryPlayers(String roleFilter, FilterBean filter)
    {
        RealmQuery<Calciatore> q = realm.where(Calciatore.class);
        // As in loadPlayers, a missing role (the starred screen) lists every role.
        if(!TextUtils.isEmpty(roleFilter))
            q.equalTo("Ruolo", roleFilter);
        // An unchecked preferiti filter adds no condition, so preferred and other players both
        // show, not only the non-preferred ones.
        if(filter.isPreferiti())
            q.equalTo("info.isPreferred", filter.isPreferiti());
        // IdSquadra -1 means no team condition, so every team matches.
        if(filter.getIdSquadra() != -1)
            q.equalTo("IdSquadra", filter.getIdSquadra());
        RealmResults<Calciatore> list = q.between("Ia", filter.getMinIa(), filter.getMaxIa()).findAllSorted("Nome");
        // subList over the whole RealmResults gives the List that applyFilter copies into players.
        return list.subList(0, list.size());
    }

    /**
     * Same conditions as queryPlayers, but the results start sorted by Squadra, which is the order
     * kept when no statistic is checked.
     */
    private List<Calciatore> queryPlayersBySquad(String roleFilter, FilterBean filter)
    {
        RealmQuery<Calciatore> q = realm.where(Calciatore.class);
        if(!TextUtils.isEmpty(roleFilter))
            q.equalTo("Ruolo", roleFilter);
        if(filter.isPreferiti())
            q.equalTo("info.isPreferred", filter.isPreferiti());
        if(filter.getIdSquadra() != -1)
            q.equalTo("IdSquadra", filter.getIdSquadra());
        RealmResults<Calciatore> list = q.between("Ia", filter.getMinIa(), filter.getMaxIa()).findAllSorted("Squadra");
        // Each selected statistic re-sorts the results in descending order
        if(filter.isGol())
            list.sort("Gol", false);
        if(filter.isAi())
            list.sort("Ia", false);
        if(filter.isMv())
            list.sort("MediaVoto", false);
        if(filter.isFmv())
            list.sort("FantaMediaVoto", false);
        if(filter.isAssist())
            list.sort("Assist", false);
        if(filter.isPresenze())
            list.sort("Presenze", false);
        if(filter.isAmmonizioni())
            list.sort("Ammonizioni", false);
        if(filter.isEspulsioni())
            list.sort("Espulsioni", false);
        return list.subList(0, list.size());
    }

    @Override
    public void applyFilter(FilterBean filterBean)
    {
        // Tracking is best effort: any exception, such as a null activity or one that is not a
        // BaseActivity, is swallowed so the filter is still applied.
        try
        {
            ((org.calderel.mobile.android.utils.activity.BaseActivity)getActivity()).trackEventRes("UX", "CLICK", R.string.player_open_filter);
        }
        catch(Exception e) { }
        List<Calciatore> results;
        // isSquadra picks the Squadra-sorted query with statistic sorts; otherwise results are
        // sorted by Nome.
        if(filterBean.isSquadra())
            results = queryPlayersBySquad(roleFilter, filterBean);
        else
            results = queryPlayers(roleFilter, filterBean);
        // The empty-state layout shows only when nothing matches.
        if(results.size() == 0)
            noPlayersLayout.setVisibility(View.VISIBLE);
        else
            noPlayersLayout.setVisibility(View.GONE);
        players.clear();
        players.addAll(results);
        adapter.notifyDataSetChanged();
    }

    /**
     * Default load for both modes, run by the first onViewCreated and by onStarUnchecked outside
     * starred mode; it uses no FilterBean and keeps Ia within 0 to 99.
     */
    public void loadPlayers()
    {
        RealmQuery<Calciatore> where = realm.where(Calciatore.class);
        if(!TextUtils.isEmpty(roleFilter))
            where.equalTo("Ruolo", roleFilter);
        if(starredOnly)
        {
            // The top spacer, hidden in onCreateView, appears only in starred mode.
            spacerTop.setVisibility(View.VISIBLE);
            where.equalTo("info.isPreferred", true);
        }
        RealmResults<Calciatore> list;
        // Starred order is Ruolo descending, then Ia descending, then Nome ascending; two players
        // of one role with Ia 80 and 60 list 80 first. This is also the role order of
        // loadStarredPlayers.
        if(starredOnly)
            list = where.between("Ia", 0, 99).findAllSorted("Ruolo", false, "Ia", false, "Nome", true);
        else
        {
            list = where.between("Ia", 0, 99).findAllSorted("Nome");
            list.sort("Ia", false);
        }
        players.clear();
        players.addAll(list.subList(0, list.size()));
        if(players.size() == 0)
        {
            // The notes card keeps its space while the empty message shows. The text differs in
            // starred mode.
            switchNoteCard.setVisibility(View.INVISIBLE);
            noPlayersLayout.setVisibility(View.VISIBLE);
            if(starredOnly)
                emptyLabel.setText(R.string.no_item_label);
            else
                emptyLabel.setText(R.string.no_calciatori_text);
        } else
        {
            // Shows the notes card again, in case an earlier empty result made it invisible.
            noPlayersLayout.setVisibility(View.GONE);
            switchNoteCard.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The activity must be a MainActivity; the cast registers this fragment for filter callbacks,
     * which onDetach removes.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ((MainActivity)activity).addFilterListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        players = new ArrayList();
        // getArguments must not be null; an absent flag reads as false, which means the role-list
        // mode.
        starredOnly = getArguments().getBoolean(AppKeys.showStarredPlayer);
        // The adapter gets the starred flag and this fragment as its OnStarUncheckedListener, so
        // unchecking a star leads to onStarUnchecked.
        adapter = new CalciatoreAdapter(players, getActivity(), starredOnly, this);
        setHasOptionsMenu(true);
        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The filter menu appears only when the layout has a drawer, because action_filtra only
        // opens and closes that drawer.
        if(drawerLayout != null)
            inflater.inflate(R.menu.calciatori, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_list_calciatori, container, false);
        ((org.calderel.mobile.android.utils.activity.BaseActivity)getActivity()).setScreen(R.string.screen_name_players);
        Bundle extras = getArguments();
        String string;
        if(extras.containsKey(AppKeys.typeCalciatore))
            string = extras.getString(AppKeys.typeCalciatore);
        else
            string = null;
        roleFilter = string;
        // Re-read here so the setup below follows the current arguments; a missing key means
        // false.
        if(extras.containsKey(AppKeys.showStarredPlayer))
            starredOnly = extras.getBoolean(AppKeys.showStarredPlayer);
        else
            starredOnly = false;
        playersList = (RecyclerView)view.findViewById(R.id.lista_calciatori);
        noPlayersLayout = (RelativeLayout)view.findViewById(R.id.no_calciatori);
        spacerTop = view.findViewById(R.id.spacer_top);
        spacerTop.setVisibility(View.GONE);
        drawerLayout = (DrawerLayout)view.findViewById(R.id.drawer_layout);
        emptyLabel = (TextView)view.findViewById(R.id.no_item_label);
        switchNoteCard = (CardView)view.findViewById(R.id.cv_switch_note);
        noteSwitch = (SwitchCompat)view.findViewById(R.id.sw_note);
        orderNameButton = (ImageButton)view.findViewById(R.id.btn_order_name);
        orderRoleButton = (ImageButton)view.findViewById(R.id.btn_order_role);
        orderStarsButton = (ImageButton)view.findViewById(R.id.btn_order_stars);
        modificaText = (TextView)view.findViewById(R.id.tv_show_modifica);
        // The flag is stored as a string; Boolean.parseBoolean is true only for "true" in any
        // letter case, so any other value hides the text.
        if(Boolean.parseBoolean(PrefsHelper.getString(getActivity(), AppKeys.showModificaRuoli)))
            modificaText.setVisibility(View.VISIBLE);
        else
            modificaText.setVisibility(View.GONE);
        // In non-starred mode starsCheckBox and ratingBar stay null, so loadStarredPlayers must run
        // only in starred mode. Role order starts selected.
        if(starredOnly)
        {
            starsCheckBox = (CheckBox)view.findViewById(R.id.cb_enable_stars);
            ratingBar = (ProperRatingBar)view.findViewById(R.id.rating_bar);
            ratingBar.setListener(new RatingChangeListener(this));
            starsCheckBox.setOnCheckedChangeListener(new StarsCheckedListener(this));
            orderNameButton.setSelected(false);
            // Role starts selected because it matches the order loadPlayers uses in starred mode,
            // so the first list and the buttons agree.
            orderRoleButton.setSelected(true);
            orderStarsButton.setSelected(false);
            orderNameButton.setOnClickListener(new OrderByNameListener(this));
            orderRoleButton.setOnClickListener(new OrderByRoleListener(this));
            orderStarsButton.setOnClickListener(new OrderByStarsListener(this));
        }
        // Visible at first; loadPlayers makes it invisible when the list is empty.
        switchNoteCard.setVisibility(View.VISIBLE);
        noteSwitch.setOnCheckedChangeListener(new ShowNotesListener(this));
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the Realm opened in onViewCreated.
        realm.close();
    }

    @Override
    public void onDetach()
    {
        // Unregisters from MainActivity so applyFilter is no longer called after detach.
        super.onDetach();
        ((MainActivity)getActivity()).removeFilterListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch(item.getItemId())
        {
        case R.id.action_filtra:
            // Toggles the drawer on the right edge.
            if(drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT))
                drawerLayout.closeDrawer(Gravity.RIGHT);
            else
            if(drawerLayout != null)
                drawerLayout.openDrawer(Gravity.RIGHT);
            // The item is reported as handled even when there is no drawer.
            result = true;
            break;

        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    /**
     * 2 selects name, 1 role and 3 stars, keeping exactly one button selected. Other values change
     * nothing. loadStarredPlayers reads the selection to pick the order.
     */
    final void selectOrder(int order)
    {
        switch(order)
        {
        default:
            break;

        case 2:
            orderNameButton.setSelected(true);
            orderRoleButton.setSelected(false);
            orderStarsButton.setSelected(false);
            break;

        case 1:
            orderNameButton.setSelected(false);
            orderRoleButton.setSelected(true);
            orderStarsButton.setSelected(false);
            break;

        case 3:
            orderNameButton.setSelected(false);
            orderRoleButton.setSelected(false);
            orderStarsButton.setSelected(true);
            break;
        }
    }

    /**
     * Reads the current rating, checkbox and selected order button, so callers set those first;
     * the order, rating, checkbox and star-uncheck paths all end here.
     */
    final void loadStarredPlayers()
    {
        // Example: rating 3 keeps only 3-star preferred players, rating 0 with the box unchecked
        // keeps those above 0 stars, and rating 0 with the box checked adds no star condition.
        RealmQuery<Calciatore> where = realm.where(Calciatore.class).equalTo("info.isPreferred", true);
        // A positive rating keeps only players with exactly that many stars. Rating 0 with the
        // checkbox off adds the greaterThan condition on info.stars instead.
        if(ratingBar.getRating() > 0)
            where = where.equalTo("info.stars", ratingBar.getRating());
        else
        if(ratingBar.getRating() == 0 && !starsCheckBox.isChecked())
            where = where.greaterThan("info.stars", ratingBar.getRating());
        RealmResults<Calciatore> list;
        // onCreateView selects role and selectOrder keeps exactly one button selected, so one
        // branch below always runs.
        if(orderNameButton.isSelected())
        {
            list = where.between("Ia", 0, 99).findAllSorted("Nome");
            players.clear();
            players.addAll(list.subList(0, list.size()));
        } else
        if(orderRoleButton.isSelected())
        {
            list = where.between("Ia", 0, 99).findAllSorted("Ruolo", false, "Ia", false, "Nome", true);
            players.clear();
            players.addAll(list.subList(0, list.size()));
        } else
        if(orderStarsButton.isSelected())
        {
            // Stars order is fetched by Nome, then Collections.sort applies StarsIaComparator
            // (stars, then Ia, both descending); that sort is stable, so players equal on both
            // keep name order.
            list = where.between("Ia", 0, 99).findAllSorted("Nome");
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(list.subList(0, list.size()));
            Collections.sort(arrayList, new StarsIaComparator(this));
            players.clear();
            players.addAll(arrayList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        System.gc();
    }

    /**
     * Adapter callback for an unchecked star; it reloads so the list reflects the change, keeping
     * the current rating and order in starred mode.
     */
    @Override
    public void onStarUnchecked()
    {
        if(starredOnly)
            loadStarredPlayers();
        else
            loadPlayers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // loadPlayers, loadStarredPlayers and the filter queries use this Realm instance, so none
        // may run before onViewCreated or after onDestroyView.
        realm = Realm.getDefaultInstance();
        GridLayoutManager mLayoutManager;
        // Tablets get two columns, other devices one.
        if(org.calderel.mobile.android.utils.AppUtils.isTablet(getActivity()))
            mLayoutManager = new GridLayoutManager(getActivity(), 2);
        else
            mLayoutManager = new GridLayoutManager(getActivity(), 1);
        playersList.setLayoutManager(mLayoutManager);
        playersList.setAdapter(adapter);
        if(firstLoad)
        {
            firstLoad = false;
            players.clear();
            adapter.notifyDataSetChanged();
            loadPlayers();
        }
    }

    // Closes the filter drawer first, if it is open
    @Override
    public boolean handleBackPressed(Bundle args)
    {
        boolean handled;
        // Returns true only when it closed the drawer; otherwise the press is left to the caller.
        if(drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void onToolbarAttached()
    {
        // Only the starred screen gets a back icon and its own title, and the icon goes to
        // onBackPressed through NavigateBackListener; role lists leave the toolbar as it is.
        if(starredOnly)
        {
            getToolbar().setNavigationIcon(R.drawable.ic_back);
            getToolbar().setNavigationOnClickListener(new NavigateBackListener(this));
            getToolbar().setTitle(R.string.starred_title);
        }
    }

}
