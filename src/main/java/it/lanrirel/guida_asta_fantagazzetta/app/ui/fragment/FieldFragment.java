/*
 * Draws a team's probable line-up as rows of player cards, reading the team from the default Realm
 * by the id passed in the arguments. onCreateView stores the id and title and finds the row
 * container. onViewCreated opens the Realm, turns the team's formation string into row sizes and
 * fills the rows in list order from the probable players. onDestroyView closes that Realm. Tapping
 * a card passes its player to PlayerClickListener, and the toolbar shows the stored title with a
 * FieldNavClickListener.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.calderel.mobile.android.utils.ui.fragment.BaseFragment;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

public class FieldFragment extends BaseFragment {

    /**
     * Read from AppKeys.idKey; Bundle.getInt yields 0 when the key is absent.
     */
    private int teamId;
    private String title;

    private LinearLayout moduleContainer;
    /**
     * Opened in onViewCreated and closed in onDestroyView; the Calciatore objects bound to the
     * cards come from it.
     */
    private Realm realm;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();
        this.teamId = bundle.getInt(AppKeys.idKey);
        this.title = bundle.getString(AppKeys.nome);

        View v = inflater.inflate(R.layout.fragment_campo, container, false);
        this.moduleContainer = (LinearLayout) v.findViewById(R.id.modulo_container);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        realm = Realm.getDefaultInstance();
        RealmQuery<Squadre> query = realm.where(Squadre.class);
        query.equalTo("Id", this.teamId);
        // findFirst yields null when no team matches, so a team with this id must exist before the
        // next line runs.
        Squadre squadra = query.findFirst();
        RealmList<Calciatore> calciatori = squadra.getProbabiliCalciatori();

        // An empty player list adds no rows and leaves the container empty.
        if (calciatori.size() > 0) {
            // Example: module "343" gives {1,3,4,3}, so the rows take players 0, 1–3, 4–7 and 8–10
            // in list order.
            int[] formation = this.parseFormation(squadra.getProbabiliModulo());
            // Runs across all rows as the index into calciatori; the list must hold at least as
            // many players as the formation total, or get throws.
            int totalePlayer = 0;
            for (int i = 0; i < formation.length; i++) {
                LinearLayout row = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.row_linea_campo, null);
                for (int j = 0; j < formation[i]; j++) {
                    //prendo i dati per generare il calciatore
                    Calciatore calciatore = calciatori.get(totalePlayer);
                    String imgUrl = PrefsHelper.getString(getActivity(), AppKeys.urlImgCalciatoriGrande);
                    imgUrl += "/" + calciatore.getImg() + ".png";
                    // Spaces in the stored image name become %20, so the name "ab cd" gives a URL
                    // ending "/ab%20cd.png".
                    imgUrl = imgUrl.replaceAll(" ", "%20");

                    View player = getActivity().getLayoutInflater().inflate(R.layout.row_campo, null);
                    TextView nome = (TextView) player.findViewById(R.id.nome);
                    ImageView ia = (ImageView) player.findViewById(R.id.campioncino);
                    nome.setText(calciatore.getNome());

                    // Role codes are matched ignoring case. Only "P" also changes the text colour,
                    // and any other code keeps the layout's default background.
                    if (calciatore.getRuolo().equalsIgnoreCase("P")) {
                        nome.setBackgroundResource(R.drawable.box_portiere);
                        nome.setTextColor(getActivity().getResources().getColor(R.color.primary_text));
                    } else if (calciatore.getRuolo().equalsIgnoreCase("D")) {
                        nome.setBackgroundResource(R.drawable.box_difensore);
                    } else if (calciatore.getRuolo().equalsIgnoreCase("C")) {
                        nome.setBackgroundResource(R.drawable.box_centrocampista);
                    } else if (calciatore.getRuolo().equalsIgnoreCase("A")) {
                        nome.setBackgroundResource(R.drawable.box_attaccante);
                    }

                    // NO_CACHE makes Picasso skip its disk cache and load from the network. The
                    // same drawable is shown while loading and on failure.
                    Picasso.with(getActivity()).load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.no_campioncino).error(R.drawable.no_campioncino).into(ia);

                    player.setOnClickListener(new PlayerClickListener(this, calciatore));
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Weight 1 on every card shares the row width evenly among its players; rows
                    // get the same weight, so they share the container height evenly.
                    p.weight = 1;
                    row.addView(player, p);
                    totalePlayer++;
                }
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                p.weight = 1;
                moduleContainer.addView(row, p);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The players' click listeners read their objects through this Realm while the view lives.
        realm.close();
    }

    @Override
    public boolean handleBackPressed(Bundle arguments) {
        return false;
    }

    @Override
    protected void onToolbarAttached() {
	    // Every call passes View.VISIBLE to setupToolbar, and the toolbar takes the primary colour
	    // and a back icon.
	    setupToolbar(View.VISIBLE).setVisibility(View.VISIBLE);
	    setupToolbar(View.VISIBLE).setNavigationIcon(R.drawable.ic_back);
	    setupToolbar(View.VISIBLE).setNavigationOnClickListener(new FieldNavClickListener(this));
	    setupToolbar(View.VISIBLE).setBackgroundColor(getResources().getColor(R.color.primary));

	    // title is null when the arguments had no AppKeys.nome, and the toolbar title is then left
	    // as it was.
	    if (title != null) {
		    setupToolbar(View.VISIBLE).setTitle(this.title);
	    }
    }

    //Utlities
    private int[] parseFormation(String modulo) {
        // Makes one slot per character plus a leading row fixed at 1. Each character must be a
        // single decimal digit, or parseInt throws NumberFormatException; an empty string gives
        // {1}.
        int[] formation = new int[modulo.length()+1];
        formation[0] = 1;
        for (int i = 0; i < modulo.length(); i++) {
            formation[i+1] = Integer.parseInt(modulo.substring(i, i+1));
        }
        return formation;
    }

}
