/*
 * Fills the goalkeeper grid screen. On a network error it falls back to the rows already stored in
 * Realm. Otherwise it parses the response, saves the refresh date, upserts the griglia when data
 * is present and then reads all stored rows. With no rows only emptyBox is shown. Otherwise each
 * row's team name goes into the header view with the same index, and a GridKeeperAdapter over the
 * rows is set on keeperList.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.GridKeeperResponseBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridKeeperBean;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.GridKeeperAdapter;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import org.calderel.mobile.android.utils.widget.VerticalTextView;

class GridKeeperLoadCallback implements FutureCallback<JsonObject> {
    final GridKeeperActivity activity;

    GridKeeperLoadCallback(GridKeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        RealmResults grid = null;
        Realm realm = Realm.getDefaultInstance();
        if (e != null) {
            // The fallback is sorted by id_squadra, but the fresh path at findAll is unsorted, so
            // header order can differ between the two paths.
            grid = realm.where(GridKeeperBean.class).findAllSorted("id_squadra");
            // caricare cmnq quella salvata
        } else {

            try {

                Gson gson = PlayerUtils.createGsonBuilder().create();
                GridKeeperResponseBean gridResponse = gson.fromJson(result, GridKeeperResponseBean.class);

                // When isSuccess is false, grid stays null and the empty box appears without any
                // toast.
                if (gridResponse.isSuccess()) {
                    if (gridResponse.getData() != null) {
                        PrefsHelper.setDateRefresh(activity, AppKeys.gridKeeperDateRefresh, gridResponse.date_refresh);

                        realm.beginTransaction();
                        // copyToRealmOrUpdate merges objects by primary key, so stored rows that
                        // are missing from the response are kept.
                        realm.copyToRealmOrUpdate(gridResponse.getData().griglia);
                        realm.commitTransaction();
                    }


                    // This read runs even when getData is null, so a successful reply without data
                    // still shows the rows saved earlier.
                    grid = realm.where(GridKeeperBean.class).findAll();


                }
            } catch (Exception ex) {
                // grid is assigned last, so a failure here leaves it null and the empty box is
                // shown. A copy that failed inside the transaction is rolled back.
                if (realm.isInTransaction())
                    realm.cancelTransaction();
                Toast.makeText(activity, "Errore nell'aggiornamento della griglia portieri", Toast.LENGTH_LONG).show();
            }


        }

        if (grid == null || grid.isEmpty() || grid.size() <= 0) {
            activity.emptyBox.setVisibility(View.VISIBLE);
            activity.headerView.setVisibility(View.GONE);
            activity.keeperList.setVisibility(View.GONE);

        } else {
            activity.emptyBox.setVisibility(View.GONE);
            for (int x = 0; x < grid.size(); x++) {
                GridKeeperBean keeper = (GridKeeperBean) grid.get(x);
                // A null view for an index is skipped, so such a row is still listed but gets no
                // header name.
                VerticalTextView v = activity.getTeamNameView(x);
                if (v != null) {
                    v.setText(keeper.getSquadra());
                }
            }

            // The adapter is built over the same RealmResults used for the header names.
            activity.keeperAdapter = new GridKeeperAdapter(activity, grid, true)  ;
            activity.keeperList.setAdapter(activity.keeperAdapter);
        }
    }
}
