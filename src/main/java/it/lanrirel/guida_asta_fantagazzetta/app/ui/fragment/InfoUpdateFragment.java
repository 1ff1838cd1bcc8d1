/*
 * Shows a summary of a data update: new and updated players, updated teams and a count of
 * articles, all passed in through the argument bundle. onCreate reads the bundle once.
 * onCreateView binds the views and attaches an adapter to the shared updateItems list. onResume
 * rebuilds that list in place and notifies the adapter, which works because the fragment lifecycle
 * runs onCreateView before onResume. Rows use type 0 for a section header, 1 for a player and 2
 * for a team.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neopixl.pixlui.components.button.Button;
import com.neopixl.pixlui.components.textview.TextView;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.model.RecyclerViewUpdateModel;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.InfoUpdateAdapter;

import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class InfoUpdateFragment extends BaseFragment {

    @Bind(R.id.tv_update_label)
    TextView tvUpdateLabel;
    @Bind(R.id.rv_update)
    RecyclerView rvUpdate;
    @Bind(R.id.btn_ok_update)
    Button btnOkUpdate;

    private LinearLayoutManager layoutManager;
    private InfoUpdateAdapter adapter;

    /**
     * The adapter holds this same list, so the list is cleared and refilled rather than replaced.
     */
    private ArrayList<RecyclerViewUpdateModel> updateItems;

    private int articlesCount;
    private ArrayList<Calciatore> updatedPlayers;
    private ArrayList<Calciatore> newPlayers;
    private ArrayList<Squadre> teams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateItems = new ArrayList<>();

        Bundle args = getArguments();
        // These are unchecked raw casts; a missing key yields null, and every use in onResume
        // checks for null.
        newPlayers = (ArrayList)args.getSerializable("nuovi");
        updatedPlayers = (ArrayList)args.getSerializable("aggiornati");
        teams = (ArrayList)args.getSerializable("squadre");
        // Defaults to 0 when absent, which leaves out the articles header.
        articlesCount = args.getInt("articoli");
    }

    @Override
    public boolean handleBackPressed(Bundle arguments) {
        return false;
    }

    @Override
    protected void onToolbarAttached() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing first stops rows from being duplicated when the fragment resumes again.
        updateItems.clear();

        // && binds tighter than ||, so a non-empty list of either kind opens the players section.
        if (newPlayers != null && newPlayers.size() > 0 || updatedPlayers != null && updatedPlayers.size() > 0) {
            RecyclerViewUpdateModel itemModel = new RecyclerViewUpdateModel();
            itemModel.setType(0);
            // With 2 new and 3 updated players, the label is "Calciatori nuovi: 2 Calciatori
            // aggiornati: 3", followed by 5 player rows with the new players first.
            String label = "";
            if (newPlayers != null && newPlayers.size() > 0)
                label += "Calciatori nuovi: " + newPlayers.size() + " ";
            if (updatedPlayers != null && updatedPlayers.size() > 0)
                label += "Calciatori aggiornati: " + updatedPlayers.size();
            itemModel.setLabel(label);
            updateItems.add(itemModel);

            if (newPlayers != null)
                for (Calciatore p : newPlayers) {
                    RecyclerViewUpdateModel calc = new RecyclerViewUpdateModel();
                    calc.setType(1);
                    calc.setCalciatore(p);
                    // Only rows from the new list are flagged; rows for updated players keep the
                    // model's default.
                    calc.setNewPlayer(true);
                    updateItems.add(calc);
                }
            if (updatedPlayers != null)
                for (Calciatore p : updatedPlayers) {
                    RecyclerViewUpdateModel calc = new RecyclerViewUpdateModel();
                    calc.setType(1);
                    calc.setCalciatore(p);
                    updateItems.add(calc);
                }
        }

        // The teams section is a header followed by one type-2 row per team.
        if (teams != null && teams.size() > 0) {
            RecyclerViewUpdateModel itemModel = new RecyclerViewUpdateModel();
            itemModel.setType(0);
            itemModel.setLabel(teams != null && teams.size() > 0 ? "Squadre aggiornate: " + teams.size() : "");
            updateItems.add(itemModel);

            for (Squadre p : teams) {
                RecyclerViewUpdateModel calc = new RecyclerViewUpdateModel();
                calc.setType(2);
                calc.setSquadra(p);
                updateItems.add(calc);
            }
        }

        // Articles get only a header row with their count, never individual rows.
        if (articlesCount > 0) {
            RecyclerViewUpdateModel itemModel = new RecyclerViewUpdateModel();
            itemModel.setType(0);
            itemModel.setLabel("Articoli nuovi/aggiornati: " + articlesCount);
            updateItems.add(itemModel);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_update, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        rvUpdate.setLayoutManager(layoutManager);
        // The list is still empty here; onResume fills it.
        adapter = new InfoUpdateAdapter(getActivity(), updateItems);
        rvUpdate.setAdapter(adapter);

        // The OK button is handled by BackClickListener, which holds this fragment.
        btnOkUpdate.setOnClickListener(new BackClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls the three view fields.
        ButterKnife.unbind(this);
    }
}
