/*
 * Hosts the players screen: a ViewPager of role tabs fed by RolePagerAdapter, plus a right-side
 * drawer with sort, reliability-range, team and statistic filters. Each filter widget gets a
 * listener built with this fragment. sendFilter then copies the isSquadra, minIa, maxIa and
 * idSquadra fields and every checkbox state into a new FilterBean and hands it to
 * MainActivity.notifyFilterListeners. The views are bound in onCreateView, before onViewCreated
 * attaches listeners and calls setFiltersEnabled. The menu's filter action opens or closes the
 * drawer, and Back closes it when it is open.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.FilterBean;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.pager.RolePagerAdapter;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

public class PlayersFragment2 extends BaseFragment {

    /**
     * Minimo indice di affidabilità
     */
    int minIa = 0;
    /**
     * Massimo indice di affidabilità
     */
    int maxIa = 99;
    /**
     * Filtro per recuperare solo i calciatori di una certa squadra
     */
    int idSquadra = -1;

    /**
     * The drawer holding the filter controls; it is null-checked before every use in the menu and
     * back handlers.
     */
    private DrawerLayout drawerLayout;
    private RadioGroup   orderRadioGroup;
    private RadioGroup   aiRadioGroup;
    TextView teamFilterText;

    /**
     * favoritesCheck is the only checkbox left out of setFiltersEnabled, so it keeps its enabled
     * state whatever that method is passed.
     */
    private CheckBox golCheck,
            aiCheck,
            mvCheck,
            fmvCheck,
            assistCheck,
            presenzeCheck,
            cardsCheck,
            expulsionsCheck,
            favoritesCheck; //preferiti

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework routes the action_filtra menu item to onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Starts in team mode. OrderChangeListener changes it, and every FilterBean carries it.
     */
    boolean isSquadra = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_calciatori, container, false);

        // get the layout for the drawer
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);

        /*
        Colleghiamo i campi del drawer layout
         */
        golCheck = (CheckBox) view.findViewById(R.id.gol_check);
        // Every checkbox bound here is dereferenced later without a null check, so each id must
        // exist in fragment_calciatori.
        aiCheck = (CheckBox) view.findViewById(R.id.ai);
        mvCheck = (CheckBox) view.findViewById(R.id.mv);
        fmvCheck = (CheckBox) view.findViewById(R.id.fmv_check);
        assistCheck = (CheckBox) view.findViewById(R.id.assist);
        presenzeCheck = (CheckBox) view.findViewById(R.id.presenze_check);
        cardsCheck = (CheckBox) view.findViewById(R.id.ammonizioni);
        expulsionsCheck = (CheckBox) view.findViewById(R.id.espulsioni);
        orderRadioGroup = (RadioGroup) view.findViewById(R.id.ordina_per);
        aiRadioGroup = (RadioGroup) view.findViewById(R.id.filtra_per_ai);
        teamFilterText = (TextView) view.findViewById(R.id.filtra_per_squadra);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // Bound before returning, because sendFilter reads it just like the other checkboxes.
        favoritesCheck = (CheckBox) view.findViewById(R.id.preferiti_check);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
        build the search section
         */

        setFiltersEnabled(true);

        // set listeners
        orderRadioGroup.setOnCheckedChangeListener(new OrderChangeListener(this));
        // The radio groups and the team text get their own listener classes, each built with this
        // fragment so it can reach the fields that sendFilter reads.
        aiRadioGroup.setOnCheckedChangeListener(new AiRangeListener(this));
        teamFilterText.setOnClickListener(new TeamFilterClickListener(this));

        // CardsFilterListener, ExpulsionsFilterListener and FavoritesFilterListener ignore the new
        // state and call sendFilter, so each change resends the full filter rather than one field.
        golCheck.setOnCheckedChangeListener(new GolFilterListener(this));
        aiCheck.setOnCheckedChangeListener(new AiFilterListener(this));
        mvCheck.setOnCheckedChangeListener(new MvFilterListener(this));
        fmvCheck.setOnCheckedChangeListener(new FmvFilterListener(this));
        assistCheck.setOnCheckedChangeListener(new AssistFilterListener(this));
        presenzeCheck.setOnCheckedChangeListener(new PresenzeFilterListener(this));
        cardsCheck.setOnCheckedChangeListener(new CardsFilterListener(this));
        expulsionsCheck.setOnCheckedChangeListener(new ExpulsionsFilterListener(this));

        favoritesCheck.setOnCheckedChangeListener(new FavoritesFilterListener(this));

        /*
        build the tabs
         */
        RolePagerAdapter pagerAdapter =
                new RolePagerAdapter(getChildFragmentManager(), getActivity());

        // Keeps up to four pages on each side of the current one alive, so moving between role
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        // Selected and unselected tab text share one color, so the active tab is not marked by
        // text color.
        tabLayout.setTabTextColors(
                getActivity().getResources().getColor(R.color.icons),
                getActivity().getResources().getColor(R.color.icons));
        // Builds the tabs from the pager adapter attached just above.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Toggles only the eight statistic checkboxes; the radio groups, the team text and
     * favoritesCheck are left as they are. It must run after onCreateView, because it uses the
     * bound views.
     */
    void setFiltersEnabled(boolean enabled) {

        golCheck.setEnabled(enabled);
        aiCheck.setEnabled(enabled);
        mvCheck.setEnabled(enabled);
        fmvCheck.setEnabled(enabled);
        assistCheck.setEnabled(enabled);
        presenzeCheck.setEnabled(enabled);
        cardsCheck.setEnabled(enabled);
        expulsionsCheck.setEnabled(enabled);

    }

    @Override
    public boolean handleBackPressed(Bundle args) {
        boolean handled = false;
        // Back is consumed only when the right drawer is open, and then the drawer is closed;
        // otherwise false is returned.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            handled = true;
        }

        return handled;
    }

    @Override
    protected void onToolbarAttached() {

        // setupToolbar(View.GONE) is called once for each setting, and the object each call
        // returns gets the icon, the back listener or the title.
        setupToolbar(View.GONE) .setNavigationIcon(R.drawable.ic_back);
        setupToolbar(View.GONE).setNavigationOnClickListener(new PlayersBackToMainClickListener(this));

        setupToolbar(View.GONE).setTitle(R.string.calciatori);

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // No menu items are inflated here; the call only delegates to the superclass.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {

            case R.id.action_filtra: {

                // Works as a toggle: it closes the right drawer when open and opens it otherwise.
                // With a null drawerLayout nothing happens, but the item still counts as handled.
                if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else if (drawerLayout != null) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }

                handled = true;
            } break;

            default: handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    /**
     * Reads every value at call time, so listener order does not matter; e.g. checking cardsCheck
     * while idSquadra is still -1 sends ammonizioni true, idSquadra -1 and the other fields as
     * they stand. Being final, it cannot be overridden.
     */
    final void sendFilter() {

        FilterBean filterBean = new FilterBean();
        filterBean.setIsSquadra(isSquadra);
        filterBean.setMaxIa(maxIa);
        filterBean.setMinIa(minIa);
        filterBean.setIdSquadra(idSquadra);
        filterBean.setGol(golCheck.isChecked());
        filterBean.setAi(aiCheck.isChecked());
        filterBean.setMv(mvCheck.isChecked());
        filterBean.setFmv(fmvCheck.isChecked());
        filterBean.setAssist(assistCheck.isChecked());
        filterBean.setPresenze(presenzeCheck.isChecked());
        filterBean.setAmmonizioni(cardsCheck.isChecked());
        filterBean.setEspulsioni(expulsionsCheck.isChecked());
        filterBean.setPreferiti(favoritesCheck.isChecked());

        // Skipped when the fragment has no activity, e.g. if a listener fires after it is
        // detached; the host must otherwise be a MainActivity for the cast.
        if (getActivity() != null)
            ((MainActivity) getActivity()).notifyFilterListeners(filterBean);

    }

}
