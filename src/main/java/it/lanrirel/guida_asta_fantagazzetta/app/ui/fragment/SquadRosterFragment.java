/*
 * Shows a team's players in a RecyclerView grid, with one column on phones and two on tablets. The
 * team id, the team name and a source flag are read from the fragment arguments in onCreateView.
 * onViewCreated then opens a Realm and, depending on the flag, lists either the probable players
 * held by the team's Squadre row or the Calciatore rows that match the team id. That Realm stays
 * open until onDestroyView.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.CalciatoreRosaAdapter;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SquadRosterFragment extends BaseFragment {

    private RecyclerView        recyclerView;
    /**
     * Read from AppKeys.calciatoriList; true selects the list stored on the Squadre row, false
     * selects the Calciatore query.
     */
    private boolean             fromTeam;
    private String              teamName;
    private int                 teamId;
    private CalciatoreRosaAdapter _adapter;
    private Realm              database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments must be non-null, since the id, name and flag are all read from it.
        Bundle args = getArguments();
        teamId = args.getInt(AppKeys.idKey);
        teamName = args.getString(AppKeys.nome);

        // Screen naming is optional: any failure, such as a host that is not a BaseActivity, is
        // ignored.
        try {
            ((BaseActivity) getActivity())
                    .setScreenWithArgs(R.string.screen_name_rosa_team, teamName);
        } catch (Exception ignored){}

        // A missing flag reads as false, which selects the Calciatore query.
        fromTeam = args.getBoolean(AppKeys.calciatoriList);

        View view = inflater.inflate(R.layout.fragment_rosa_calciatori, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rosa_calciatori);

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // se sono nel caso del calciatore sono le prob. formaz.
        database = Realm.getDefaultInstance();

        // preparo la query
        RealmQuery query;
        List<Calciatore> list;

        if (fromTeam) {

            query = database.where(Squadre.class);
            // A Squadre row with this Id is expected to exist, since result is used below without
            // a null check.
            query.equalTo("Id", teamId);

            Squadre result = (Squadre) query.findFirst();
            RealmList<Calciatore> test = result.getProbabiliCalciatori();

            // subList(0, size) gives a List covering the whole RealmList, so the adapter gets
            // every probable player.
            list = test.subList(0, test.size());

           _adapter = new CalciatoreRosaAdapter(list, getActivity());

        } else {

            query = database.where(Calciatore.class);
            // Keeps only players of this team that have a non-empty Squadra and a non-zero Id.
            query.equalTo("IdSquadra", teamId);
            query.notEqualTo("Squadra", "");
            query.notEqualTo("Id", 0);

            // Also drops Ruolo equal to All, ignoring case (the false argument), then sorts by
            // Ruolo and then by Ia, both descending; e.g. two players with the same Ruolo appear
            // with the higher Ia first.
            RealmResults result = query.notEqualTo("Ruolo", "All", false).findAllSorted("Ruolo", false, "Ia", false);

            list = new ArrayList<Calciatore>();
            // The ArrayList holds the same Realm-managed objects, so the Realm opened above must
            // stay open while they are shown.
            list.addAll(result);

            // then I populate the adapter with the players
            _adapter = new CalciatoreRosaAdapter(list, getActivity());

        }

        // check if I'm in a tablet and build the layout manager
        GridLayoutManager layoutManager =
                AppUtils.isTablet(getActivity())
                        ? new GridLayoutManager(getActivity(), 2)
                        : new GridLayoutManager(getActivity(), 1);

        // I setup recycler view adapter & layout manager
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is set after the layout manager, and both are replaced whenever the view is
        // recreated.
        recyclerView.setAdapter(_adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rows read their objects through this Realm while the view lives.
        database.close();
    }

    /**
     * Returns false so the back press is left to the default handling.
     */
    @Override
    public boolean handleBackPressed(Bundle args) { return false; }

    @Override
    protected void onToolbarAttached() {
        // getToolbar is used without a null check here.
        getToolbar().setNavigationIcon(R.drawable.ic_back);
        getToolbar().setNavigationOnClickListener(new SquadRosterBackClickListener(this));
        // The title is left unchanged when the arguments carried no name.
        if (teamName != null)
            getToolbar().setTitle(teamName);
    }



}
