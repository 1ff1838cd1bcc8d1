/*
 * Binds a list of players to roster rows and opens the player detail on tap. onCreateViewHolder
 * and onBindViewHolder hand off to the public inflateViewHolder and bindRow. Each bind opens the
 * default Realm, reads the stored player whose name matches the list item, fills the text, image,
 * header and role views, and then closes the Realm. Which role view shows depends on the Mantra
 * preference read at bind time, so after the preference changes only rows bound later show the new
 * view. The holder's click handler reads the same list to pass the player id to
 * DettaglioCalciatoreFragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.DettaglioCalciatoreFragment;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.analytics.AnalyticsTracker;

import java.util.List;

/**
 * Roster rows of players. Most displayed values come from the object looked up in Realm, while the
 * list item supplies the lookup name, the Mantra roles and, on click, the player id.
 */
public class CalciatoreRosaAdapter extends RecyclerView.Adapter {
    /**
     * Not copied: the adapter reads the caller's list, so a change to it reaches the rows only
     * after a notify call.
     */
    private List<Calciatore> calciatori;
    /**
     * Used for preferences, Picasso, tablet detection, analytics and navigation. The click path
     * casts it to AnalyticsTracker.
     */
    private Context context;

    public CalciatoreRosaAdapter(List<Calciatore> calciatori, Context context) {
        this.calciatori = calciatori;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder, the only place here
        // that creates one.
        bindRow((CalciatoreViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CalciatoreViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calciatore_rosa, parent, false);
        return new CalciatoreViewHolder(view);
    }

    public void bindRow(CalciatoreViewHolder holder, int position) {
        Calciatore calciatoreFromApi = calciatori.get(position);
        // Everything below except the Mantra roles reads from the object returned here, not from
        // calciatoreFromApi.
        Realm realm = Realm.getDefaultInstance();
        // Matches by name, not by id: the first stored player with an equal Nome is used, so two
        // players who share a name show the same data.
        Calciatore calciatore = realm.where(Calciatore.class).equalTo("Nome", calciatoreFromApi.getNome()).findFirst();

        // The name shown comes from the stored object, which the query matched on this same name.
        holder.nome.setText(calciatore.getNome());

        // ia is shown as a plain number with no suffix, unlike the stats below.
        holder.ai.setText(String.valueOf(calciatore.getIa()));
        // Stats get a unit suffix, e.g. 5 goals shows "5 g" and 12 appearances "12 p".
        holder.gol.setText(String.valueOf(calciatore.getGol()) + " g");
        holder.presenze.setText(String.valueOf(calciatore.getPresenze()) + " p");
        holder.fmv.setText(String.valueOf(calciatore.getFantaMediaVoto()) + " fmv");
        holder.mv.setText(String.valueOf(calciatore.getMediaVoto()) + " mv");

        // Image URL is base + "/" + img + ".png", e.g. img "123" gives ".../123.png".
        String campioncinoUrl = PrefsHelper.getString(context, AppKeys.urlImgCalciatori) + "/" + calciatore.getImg() + ".png";
        // NO_CACHE skips the cache lookup, so every bind reloads the image through the network.
        Picasso.with(context)
                .load(campioncinoUrl)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.no_campioncino)
                .error(R.drawable.no_campioncino)
                .into(holder.campioncino);

        // The header shows on position 0, and on tablets also on position 1. Both branches set
        // visibility because holders are recycled.
        if(position == 0 || (AppUtils.isTablet(context) && position == 1)) {
            holder.headerView.setVisibility(View.VISIBLE);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        //if default layout or favoriteLayout
        if (!PrefsHelper.isMantraActive(context)) {
            // VISIBLE here and GONE on the next line undo whatever the Mantra branch left on a
            // recycled holder.
            holder.preferitoLayout.setVisibility(View.VISIBLE);
            holder.mantraRoleLayout.setVisibility(View.GONE);
            // Shows the role code itself, for example "D", inside the favourite box.
            holder.ruoloText.setText(calciatore.getRuolo());
            // Role codes P, D, C, A and ALL each pick a background. Any other code leaves the
            // background the recycled holder already had. getRuolo must not be null, since a
            // switch on a null String throws NullPointerException.
            switch (calciatore.getRuolo()) {
                case "P":
                    holder.preferitoLayout.setBackgroundResource(R.drawable.box_portiere);
                    break;
                case "D":
                    holder.preferitoLayout.setBackgroundResource(R.drawable.box_difensore);
                    break;
                case "C":
                    holder.preferitoLayout.setBackgroundResource(R.drawable.box_centrocampista);
                    break;
                case "A":
                    holder.preferitoLayout.setBackgroundResource(R.drawable.box_attaccante);
                    break;
                case "ALL":
                    // The last case has no break. It is the final statement of the switch, so
                    // nothing falls through.
                    holder.preferitoLayout.setBackgroundResource(R.drawable.box_allenatore);
            }
        } else { //mantra layout
            // INVISIBLE rather than GONE keeps the favourite box's space in the layout while the
            // Mantra roles are shown.
            holder.preferitoLayout.setVisibility(View.INVISIBLE);
            // The Mantra role box and the favourite box switch visibility together in both
            // branches, so a recycled row never shows both.
            holder.mantraRoleLayout.setVisibility(View.VISIBLE);
            // Mantra roles come from the list item, not from the Realm object.
            PlayerUtils.setRoleLabels(holder.roleOneText, holder.roleTwoText,
                    holder.roleThreeText, context, calciatoreFromApi.getRuoloMantra());
        }
        // Closed at the end of every bind. The values were already copied into the views and the
        // holder keeps no reference to the Realm object, so nothing uses it after this.
        realm.close();
    }

    @Override
    public int getItemCount() {
        // Rows equal the list size. The header is a view inside the rows, not an extra row, so it
        // adds nothing to the count.
        return calciatori.size();
    }

    /**
     * The whole row is clickable and opens the player detail.
     */
    public class CalciatoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //Standard layout
        public final TextView nome, ai;
        /**
         * Each view is looked up once when the holder is built, so bindRow never calls
         * findViewById.
         */
        public final ImageView campioncino;
        public final TextView gol;
        public final TextView presenze;
        public final TextView mv;
        public final TextView fmv;
        public final RelativeLayout preferitoLayout;
        public final TextView ruoloText;
        //mantra layout and favorites layout
        public final RelativeLayout mantraRoleLayout;
        /**
         * Private, unlike the other views, but bindRow can still read it because the holder is an
         * inner class of the adapter.
         */
        private final TextView roleOneText;
        private final TextView roleTwoText;
        private final TextView roleThreeText;
        //utils
        public final View headerView;

        public CalciatoreViewHolder(View itemView) {
            super(itemView);

            // Every id looked up here must exist in row_calciatore_rosa, because bindRow uses each
            // field without a null check.
            nome = (TextView) itemView.findViewById(R.id.nome_calciatore);
            campioncino = (ImageView) itemView.findViewById(R.id.campioncino);
            ai = (TextView) itemView.findViewById(R.id.ai_calciatore);
            gol = (TextView) itemView.findViewById(R.id.gol);
            presenze = (TextView) itemView.findViewById(R.id.presenze);
            mv = (TextView) itemView.findViewById(R.id.mv);
            fmv = (TextView) itemView.findViewById(R.id.fmv);
            // Typed as a plain View, since bindRow only changes its visibility.
            headerView = itemView.findViewById(R.id.header);
            preferitoLayout = (RelativeLayout) itemView.findViewById(R.id.calciatore_preferito);
            ruoloText = (TextView) itemView.findViewById(R.id.ruolo_calciatore);

            // Needed in the layout in both modes, because bindRow sets its visibility either way.
            mantraRoleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_mantra_role);

            roleOneText = (TextView) itemView.findViewById(R.id.tv_role_1);
            roleTwoText = (TextView) itemView.findViewById(R.id.tv_role_2);
            roleThreeText = (TextView) itemView.findViewById(R.id.tv_role_3);

            // The holder itself is the click listener. It is set once when the row is inflated and
            // stays when the holder is recycled.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the item is taken from the list as it is now,
            // not as it was when bound.
            Calciatore calciatore = calciatori.get(getAdapterPosition());

            // The id comes from the list item, not from a Realm lookup, so the detail screen
            // receives whatever id the list holds.
            Bundle args = new Bundle();
            args.putInt(AppKeys.idKey, calciatore.getId());
            // event tracking errors are ignored
            try{
                // The context is cast to AnalyticsTracker. Any failure here is swallowed so navigation
                // below still happens.
                AnalyticsTracker activity = (AnalyticsTracker) context;
                // Sends category "UX", action "CLICK" and the detail-player string resource,
                // together with the player's name.
                activity.trackEventResFormat("UX", "CLICK", R.string.player_go_to_detail_player, calciatore.getNome());
            }catch(Exception ignored){}

            // A new fragment is made for each click, and the player id reaches it only through
            // args.
            Fragment fragment = new DettaglioCalciatoreFragment();
            Navigator navigator = Navigator.with(context);
            // Replaces the container content and pushes onto the back stack, so Back returns to
            // the roster.
            navigator.goTo(fragment, args, R.id.container).replace().withTransition().addToBackStack().commit();
        }
    }
}
