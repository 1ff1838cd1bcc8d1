/*
 * Binds a list of fixtures (Calendario) to rows of R.layout.row_calendario in a RecyclerView. Each
 * row shows both team names, the score, and two team logos that Picasso loads from a base URL
 * stored in preferences plus the logo file name PlayerUtils returns for each team id. Taps on the
 * two team halves go to HomeTeamClickListener and AwayTeamClickListener, which reach back into the
 * adapter's package-private context to track the tap and navigate. Only the first row shows the
 * header, and only the last row hides its separator.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import java.util.List;

public class CalendarioAdapter extends RecyclerView.Adapter {

    private List<Calendario> calendari;
    /**
     * Package-private so the click listeners in this package can use it for tracking and
     * navigation.
     */
    Context context;

    public CalendarioAdapter(List<Calendario> calendari, Context context) {
        this.calendari = calendari;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns CalendarioViewHolder instances.
        bindRow((CalendarioViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CalendarioViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendario, parent, false);
        return new CalendarioViewHolder(view);
    }

    /**
     * Every view state is set on each bind, including visibility and listeners, because a recycled
     * holder keeps whatever the previous row left on it.
     */
    public void bindRow(CalendarioViewHolder holder, int position) {
        Calendario calendario = calendari.get(position);
        holder.squadraANome.setText(calendario.getSquadra_a());
        holder.squadraBNome.setText(calendario.getSquadra_b());

        // A result of "-" means no score yet, so both goal fields show "-" instead of numbers;
        // getRisultato must not be null here.
        if(!calendario.getRisultato().equals("-")) {
            holder.golA.setText(String.valueOf(calendario.getGol_a()));
            holder.golB.setText(String.valueOf(calendario.getGol_b()));
        }else {
            holder.golA.setText("-");
            holder.golB.setText("-");
        }

        // Spaces in the logo file name become %20 so the URL loads, e.g. "my team.png" gives base
        // + "/my%20team.png"; each team id must resolve to a team, since getLogo is called
        // directly on the result.
        String logoAUrl = PrefsHelper.getString(context, AppKeys.urlImgSquadre) + "/" + PlayerUtils.getTeam(context, calendario.getId_squadra_a()).getLogo().replaceAll(" ", "%20");
        String logoBUrl = PrefsHelper.getString(context, AppKeys.urlImgSquadre) + "/" + PlayerUtils.getTeam(context, calendario.getId_squadra_b()).getLogo().replaceAll(" ", "%20");
        // The same placeholder_mini drawable shows while loading and when loading fails.
        Picasso.with(context).load(logoAUrl).placeholder(R.drawable.placeholder_mini).error(R.drawable.placeholder_mini).into(holder.logoA);
        Picasso.with(context).load(logoBUrl).placeholder(R.drawable.placeholder_mini).error(R.drawable.placeholder_mini).into(holder.logoB);

        // New listeners are created on every bind so each one holds this row's fixture rather than
        // one from a recycled row.
        holder.layoutTeamA.setOnClickListener(new HomeTeamClickListener(this, calendario));
        holder.layoutTeamB.setOnClickListener(new AwayTeamClickListener(this, calendario));

        // With 5 fixtures, position 4 hides its separator and positions 0 to 3 show it.
        if (position == getItemCount() - 1) {
            holder.separatorView.setVisibility(View.GONE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }

        // The else branch is needed to hide a header that a recycled holder may still show from
        // position 0.
        if (position == 0) {
            holder.headerView.setVisibility(View.VISIBLE);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return calendari.size();
    }

    /**
     * Looks up the row's views once at inflation; the ids ending in 1 belong to squadra A and
     * those ending in 2 to squadra B.
     */
    public class CalendarioViewHolder extends RecyclerView.ViewHolder {

        // views
        public final TextView squadraANome, golA, squadraBNome, golB;
        public final ImageView logoA, logoB;
        public final View separatorView, headerView;
        public final LinearLayout layoutTeamA, layoutTeamB;

        public CalendarioViewHolder(View itemView) {
            super(itemView);
            squadraANome = (TextView) itemView.findViewById(R.id.nome_squadra_1);
            logoA = (ImageView) itemView.findViewById(R.id.img_squadra_1);
            golA = (TextView) itemView.findViewById(R.id.risultato_squadra_1);
            squadraBNome = (TextView) itemView.findViewById(R.id.nome_squadra_2);
            logoB = (ImageView) itemView.findViewById(R.id.img_squadra_2);
            golB = (TextView) itemView.findViewById(R.id.risultato_squadra_2);
            layoutTeamA = (LinearLayout) itemView.findViewById(R.id.squadra_a);
            layoutTeamB = (LinearLayout) itemView.findViewById(R.id.squadra_b);
            separatorView = itemView.findViewById(R.id.separator);
            headerView = itemView.findViewById(R.id.header);
        }
    }
}
