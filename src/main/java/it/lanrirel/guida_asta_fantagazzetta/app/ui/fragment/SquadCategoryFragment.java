/*
 * Opens a Realm instance in onViewCreated, looks up the Squadre whose Id equals squadId, and binds
 * one of its lists to the RecyclerView. Ballottaggi go to a BallottaggioAdapter, arrivals are
 * copied and sorted with RoleIaComparator, and the other player lists skip entries with id 0. The
 * arguments are read in onCreateView, which runs before onViewCreated, and the Realm is closed in
 * onDestroyView.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmList;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Ballottaggio;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.BallottaggioAdapter;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.CalciatoreAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Shows one player list of a single squad, picked by AppKeys.typeData, from the squad found
 * under AppKeys.idKey.
 */
public class SquadCategoryFragment extends org.calderel.mobile.android.utils.ui.fragment.BaseFragment
{

    private boolean drawerLocked;
    private DrawerLayout drawerLayout;
    private RecyclerView playersList;
    private CardView switchNoteCard;
    /**
     * The typeData argument; onViewCreated expects 0 to 4, since any other value leaves both lists
     * null.
     */
    private int listType;
    /**
     * The idKey argument; Bundle.getLong yields 0 when the key is absent.
     */
    private long squadId;
    private TextView modificaText;
    private Realm realm;

    public SquadCategoryFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the player-list layout of PlayersFragment; only the list, the notes card, the
        // drawer and the modifica text are bound here.
        View view = inflater.inflate(R.layout.fragment_list_calciatori, container, false);
        Bundle args = getArguments();
        // typeData picks the list shown in onViewCreated: 0 rigoristi, 1 punizioni, 2
        // ballottaggi, 3 arrivi, 4 partenze.
        listType = args.getInt(AppKeys.typeData);
        squadId = args.getLong(AppKeys.idKey);
        playersList = (RecyclerView)view.findViewById(R.id.lista_calciatori);
        switchNoteCard = (CardView)view.findViewById(R.id.cv_switch_note);
        // The notes switch card takes no space on this screen.
        switchNoteCard.setVisibility(View.GONE);
        drawerLayout = (DrawerLayout)view.findViewById(R.id.drawer_layout);
        modificaText = (TextView)view.findViewById(R.id.tv_show_modifica);
        // drawerLocked is only set by lockDrawer(), and it only applies if that call comes
        // before the view is built.
        if(drawerLocked)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Shown only when the preference string parses as true, as on the players screen.
        if(Boolean.parseBoolean(PrefsHelper.getString(getActivity(), AppKeys.showModificaRuoli)))
            modificaText.setVisibility(View.VISIBLE);
        else
            modificaText.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void onToolbarAttached()
    {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        RealmList<Calciatore> calciatoriList = null;
        super.onViewCreated(view, savedInstanceState);
        realm = Realm.getDefaultInstance();
        // squadId must match a stored Squadre; findFirst returns null when none does, and the
        // getters below need the object.
        Squadre squadra = realm.where(Squadre.class).equalTo("Id", squadId).findFirst();
        RealmList<Ballottaggio> ballottaggi = null;
        switch(listType)
        {
        case 0:
            calciatoriList = squadra.getRigoristi();
            break;

        case 1:
            calciatoriList = squadra.getPunizioni();
            break;

        case 2:
            ballottaggi = squadra.getBallottaggi();
            break;

        case 3:
            calciatoriList = squadra.getArrivi();
            break;

        case 4:
            calciatoriList = squadra.getPartenze();
            break;
        }
        if(listType == 2)
        {
            List<Ballottaggio> ballottaggioList = ballottaggi.subList(0, ballottaggi.size());
            // Every list on this screen uses a one-column grid, on tablets too.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            BallottaggioAdapter adapter = new BallottaggioAdapter(ballottaggioList, getActivity());
            playersList.setLayoutManager(layoutManager);
            playersList.setAdapter(adapter);
        } else
        if(listType == 3)
        {
            // Arrivi are copied into a plain ArrayList and sorted there, so the RealmList itself
            // is not reordered; this list keeps entries with id 0.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(calciatoriList);
            Collections.sort(arrayList, new RoleIaComparator(this));
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            CalciatoreAdapter adapter = new CalciatoreAdapter(arrayList, getActivity());
            playersList.setLayoutManager(layoutManager);
            playersList.setAdapter(adapter);
        } else
        {
            // Rigoristi, punizioni and partenze take this branch.
            List<Calciatore> calciatori = calciatoriList.subList(0, calciatoriList.size());
            List<Calciatore> filtered = new ArrayList<>();
            Iterator iterator = calciatori.iterator();
            // Entries with id 0 are left out of the list
            do
            {
                if(!iterator.hasNext())
                    break;
                Calciatore c = (Calciatore)iterator.next();
                if(c.getId() != 0L)
                    filtered.add(c);
            } while(true);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            CalciatoreAdapter adapter = new CalciatoreAdapter(filtered, getActivity());
            playersList.setLayoutManager(layoutManager);
            playersList.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The rows read their objects through this Realm while the view lives.
        realm.close();
    }

    @Override
    public boolean handleBackPressed(Bundle args)
    {
        // This screen never consumes Back.
        return false;
    }

    public void lockDrawer()
    {
        drawerLocked = true;
    }
}
