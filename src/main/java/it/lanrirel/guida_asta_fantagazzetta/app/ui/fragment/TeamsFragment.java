/*
 * Lists all stored teams, sorted by name, in a RecyclerView with one column on phones and two on
 * tablets, and routes row taps to TeamClickListener. It opens a Realm in onCreateView, gives the
 * adapter a list view of the query results, and keeps that Realm until onDestroyView closes it.
 * Image requests under PICASSO_TAG are paused in onPause, resumed in onResume and cancelled in
 * onStop.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.SquadreAdapter;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

public class TeamsFragment extends BaseFragment {

    /**
     * Passed to SquadreAdapter so Picasso can pause, resume and cancel this screen's requests as a
     * group.
     */
    private static final String PICASSO_TAG = TeamsFragment.class.getName() + ".picasso";
    private Realm database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_squadre, container, false);

        // Opened per view and closed in onDestroyView, so each open is matched by one close.
        database = Realm.getDefaultInstance();
        RealmQuery query = database.where(Squadre.class);

        // Sorted in ascending order by Nome.
        RealmResults teams = query.findAllSorted("Nome");

        RecyclerView listaSquadre = (RecyclerView) view.findViewById(R.id.lista_squadre);

        // Screen naming is optional: any failure, such as a host that is not a BaseActivity, is
        // ignored.
        try {
            ((BaseActivity) getActivity()).setScreen(R.string.screen_name_teams);
        } catch (Exception ignored){}

        // check if I'm in a tablet and build the layout manager
        GridLayoutManager layoutManager =
                AppUtils.isTablet(getActivity())
                        ? new GridLayoutManager(getActivity(), 2)
                        : new GridLayoutManager(getActivity(), 1);

        // subList(0, size) is a view over the live results, which is why the Realm has to stay
        // open while the list is shown.
        SquadreAdapter adapter = new SquadreAdapter(teams.subList(0, teams.size()), getActivity(), PICASSO_TAG);
        adapter.setOnSquadraClickListener(new TeamClickListener(this));

        // prepare the recycler view
        listaSquadre.setLayoutManager(layoutManager);
        listaSquadre.setAdapter(adapter);

        return view;
    }

    /**
     * Returns false so the back press is left to the default handling.
     */
    @Override
    public boolean handleBackPressed(Bundle args) { return false; }

    @Override
    protected void onToolbarAttached() {
        getToolbar().setNavigationIcon(R.drawable.ic_back);
        getToolbar().setNavigationOnClickListener(new TeamsBackToMainClickListener(this));
        setupToolbar(View.VISIBLE).setTitle(R.string.squadre);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing by tag holds this screen's pending image loads while it is not in the
        // foreground.
        Picasso.with(getActivity()).pauseTag(PICASSO_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the loads paused in onPause under the same tag.
        Picasso.with(getActivity()).resumeTag(PICASSO_TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any requests still pending under this tag once the fragment is no longer
        // visible.
        Picasso.with(getActivity()).cancelTag(PICASSO_TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rows read their teams through this Realm while the view lives.
        database.close();
    }

}
