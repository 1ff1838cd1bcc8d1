/*
 * Lists the matches of one matchday, read from the default Realm by the giornata number in the
 * arguments, under a header with the first match's date and time. When the query finds nothing,
 * the main box is hidden and the empty box is shown. The Realm opened in onViewCreated stays open
 * until onDestroyView closes it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter.CalendarioAdapter;

import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarioGiornataFragment extends BaseFragment {

    private View mainBox;
    private View emptyBox;

    private TextView dateText;
    private RecyclerView matchList;

    private int giornata;
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Defaults to 0 when the key is missing, which simply matches no Calendario rows.
        giornata = args.getInt(AppKeys.giornata);

        View view = inflater.inflate(R.layout.fragment_giornata_calendario, container, false);

        mainBox = view.findViewById(R.id.main_box);
        emptyBox = view.findViewById(R.id.empty_box);
        // Hidden from the start; only the else branch in onViewCreated makes it visible.
        emptyBox.setVisibility(View.GONE);

        dateText = (TextView) view.findViewById(R.id.text_data);
        matchList = (RecyclerView) view.findViewById(R.id.lista_partite);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realm = Realm.getDefaultInstance();
        RealmQuery<Calendario> query = realm.where(Calendario.class);
        // The string must match the Calendario model's field name, or the query throws.
        query.equalTo("giornata", giornata);
        RealmResults<Calendario> calendario = query.findAll();
        if(calendario != null && calendario.size() > 0) {
            // The range 0..size covers every result of the query.
            List<Calendario> partite = calendario.subList(0, calendario.size());
            // Parses timestamps shaped like 2016-08-21T20:45:00, with no zone part, so they are
            // read in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date myDate;
            // Any parse or format failure is swallowed; the header keeps its layout text and the
            // list below is still filled.
            try {
                // Only the first match's timestamp feeds the header.
                myDate = formatter.parse(partite.get(0).getData());
                DateFormat df = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
                DateFormat tf = SimpleDateFormat.getTimeInstance (DateFormat.SHORT, Locale.getDefault());
                // Slashes from the locale's date style become spaces, so a date rendered as
                // 21/08/2016 shows as 21 08 2016.
                String df2 = df.format(myDate).replace("/", " ");
                String tf2 = tf.format(myDate).replace("/", " ");
                String data = df2 + " " + tf2;
                // The combined date and time are inserted into the si_gioca_il string, and the
                // whole text is upper-cased in the device locale.
                dateText.setText(getString(R.string.si_gioca_il, df2 + " " + tf2).toUpperCase(Locale.getDefault()));
            } catch (Exception e) {
            }

            // A span count of 1 gives a single-column list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            CalendarioAdapter adapter = new CalendarioAdapter(partite, getActivity());
            mLayoutManager.setSpanCount(1);
            matchList.setLayoutManager(mLayoutManager);
            matchList.setAdapter(adapter);
        } else {
            mainBox.setVisibility(View.GONE);
            emptyBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs with the getDefaultInstance call in onViewCreated, so each view lifetime opens and
     * closes exactly one instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rows read their objects through this Realm while the view lives.
        realm.close();
    }

    @Override
    public boolean handleBackPressed(Bundle arguments) {
        return false;
    }

    @Override
    protected void onToolbarAttached() {

    }
}
