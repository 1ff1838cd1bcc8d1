/*
 * Binds a list of teams (Squadre) to rows of R.layout.row_squadra, each showing the team name, a
 * coach label and a logo loaded with Picasso. Logo requests carry the requestTag given to the
 * constructor, so the owner can manage them as a group in Picasso. A row tap is handled by the
 * view holder, which reads the team at its current position and passes that team's id and name to
 * the listener registered with setOnSquadraClickListener. On tablets positions 0 and 1 both show
 * the header and the last two rows both hide the separator; on phones only the first and last rows
 * are treated this way.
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
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import org.calderel.mobile.android.utils.AppUtils;

import java.util.List;

public class SquadreAdapter extends RecyclerView.Adapter {
    private List<Squadre> squadre;
    private Context context;
    private String requestTag;
    /**
     * Stays null until setOnSquadraClickListener is called; taps before that do nothing.
     */
    private SquadraClickListener listener;

    public SquadreAdapter(List<Squadre> squadre, final Context context, String requestTag) {
        this.squadre = squadre;
        this.context = context;
        this.requestTag = requestTag;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((SquadraViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SquadraViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_squadra, parent, false);
        return new SquadraViewHolder(view);
    }

    public void bindRow(SquadraViewHolder holder, int position) {
        Squadre squadra = squadre.get(position);

        holder.nomeSquadra.setText(squadra.getNome());
        // R.string.mister_label is a format string that receives the coach name as its argument.
        holder.misterLabel.setText(context.getResources().getString(R.string.mister_label, squadra.getAllenatore()));

        // The tag lets the owner pause, resume or cancel all of this adapter's logo loads together
        // through Picasso's tag methods.
        Picasso.with(context).load(PrefsHelper.getString(context, AppKeys.urlImgSquadre) + "/" +squadra.getLogo())
                .tag(requestTag)
                .resizeDimen(R.dimen.logo_dimen, R.dimen.logo_dimen)
                .centerInside()
                .placeholder(R.drawable.placeholder_mini)
                .error(R.drawable.placeholder_mini)
                .into(holder.logoImage);

        // Example with 7 teams: on a tablet positions 5 and 6 hide the separator, on a phone only
        // position 6 does.
        if(position == getItemCount()-1 || (AppUtils.isTablet(context) && position == getItemCount()-2)) {
            holder.separatorLayout.setVisibility(View.GONE);
        } else {
            holder.separatorLayout.setVisibility(View.VISIBLE);
        }

        // The else branch hides a header that a recycled holder may still show from position 0 or
        // 1.
        if(position == 0 || (AppUtils.isTablet(context) && position == 1)) {
            holder.headerView.setVisibility(View.VISIBLE);
        }else {
            holder.headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return squadre.size();
    }

    public void setOnSquadraClickListener(SquadraClickListener listener) {
        this.listener = listener;
    }

    public class SquadraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //Standard layout
        public final TextView nomeSquadra, misterLabel;
        public final ImageView logoImage;
        public final LinearLayout separatorLayout;
        //Utils
        public final View headerView;

        public SquadraViewHolder(View itemView) {
            super(itemView);

            nomeSquadra = (TextView) itemView.findViewById(R.id.nome_squadra);
            logoImage = (ImageView) itemView.findViewById(R.id.img_squadra);
            separatorLayout = (LinearLayout) itemView.findViewById(R.id.separator);
            misterLabel = (TextView) itemView.findViewById(R.id.mister_label);
            headerView = itemView.findViewById(R.id.header);

            // The holder handles its own row click so it can read which position it is showing at
            // the moment of the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                // The position is read at click time, so a recycled holder reports the team it
                // currently shows, not the one it was first built for.
                Squadre squadra = squadre.get(getAdapterPosition());
                listener.onItemClick(squadra.getId(), squadra.getNome());
            }
        }
    }

    /**
     * Callback for row taps, receiving the tapped team's id and name.
     */
    public interface SquadraClickListener {
        void onItemClick(int id, String nomeSquadra);
    }
}
