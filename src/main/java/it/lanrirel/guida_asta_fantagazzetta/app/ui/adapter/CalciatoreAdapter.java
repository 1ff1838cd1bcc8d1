/*
 * Lists players in a single row layout. On each bind it looks up the stored copy of the player in
 * the default Realm by name, then fills in name, stats, a remote image, the favourite star, the
 * star rating, the user note and the role labels. The interactive parts of each row go to separate
 * listener classes, which receive this adapter, the Realm instance and the holder, and write
 * favourite flags, stars and notes through PlayerUtils. Those listeners read the package-visible
 * context, listener and getCalciatore members. Tapping a row whose player id is nonzero opens
 * DettaglioCalciatoreFragment with that id.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.techery.properratingbar.ProperRatingBar;
import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.DettaglioCalciatoreFragment;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.analytics.AnalyticsTracker;

import java.util.List;

public class CalciatoreAdapter extends RecyclerView.Adapter<CalciatoreAdapter.CalciatoreViewHolder> {

    private boolean checkable = false;
    /**
     * Read only in onBindViewHolder, so a change reaches rows as they are bound again.
     */
    private boolean notesVisible = true;
    /**
     * Package-visible so the listener classes can reach resources, system services and the
     * analytics tracker through the adapter.
     */
    Context context;
    /**
     * Called by CheckStarClickListener after a favourite is removed; it stays null with the
     * two-argument constructor.
     */
    OnStarUncheckedListener listener;
    private Realm realm;
    private List<Calciatore> calciatori;

    public CalciatoreAdapter(List<Calciatore> calciatori, Context context) {
        this.calciatori = calciatori;
        this.context = context;
        this.checkable = false;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Used when the caller wants to hear about favourites being removed.
     */
    public CalciatoreAdapter(List<Calciatore> calciatori, Context context, boolean checkable, OnStarUncheckedListener listener) {
        this.calciatori = calciatori;
        this.context = context;
        this.checkable = checkable;
        this.listener = listener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public CalciatoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View calciatoreLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_calciatore, parent, false);
        return new CalciatoreViewHolder(calciatoreLayout);
    }

    @Override
    public void onBindViewHolder(CalciatoreViewHolder holder, int position) {
        Calciatore calciatore = calciatori.get(position);

        // The display reads the Realm record that has the same Nome as the list item, so
        // favourites and stats reflect the database rather than the list's copy.
        Realm realm = Realm.getDefaultInstance();
        final Calciatore savedCalciatore = realm.where(Calciatore.class).equalTo("Nome", calciatore.getNome()).findFirst();

        holder.nameView.setText(savedCalciatore.getNome());
        holder.aiView.setText(String.valueOf(savedCalciatore.getIa()));
        holder.teamView.setText(savedCalciatore.getSquadra());
        // Each stat gets a short suffix: "g" for goals, "p" for appearances, "fmv" for fanta
        // average and "mv" for average vote; e.g. 12 goals show as "12 g".
        holder.goalsView.setText(String.valueOf(savedCalciatore.getGol())+" g");
        holder.appearancesView.setText(String.valueOf(savedCalciatore.getPresenze())+" p");
        holder.fantaVoteView.setText(String.valueOf(savedCalciatore.getFantaMediaVoto())+" fmv");
        holder.voteView.setText(String.valueOf(savedCalciatore.getMediaVoto())+" mv");
        // Reset first because the holder may be recycled from a row that had stars.
        holder.ratingBar.setRating(0);

        //campioncino
        String urlImgCalciatoreString = PrefsHelper.getString(context, AppKeys.urlImgCalciatori)+"/"+savedCalciatore.getImg()
                +".png";
        // The URL is the stored player-image base, a slash, the img name and ".png"; e.g. img "a
        // b" gives base/a%20b.png once spaces are encoded here.
        urlImgCalciatoreString = urlImgCalciatoreString.replaceAll(" ", "%20");
        // NO_CACHE makes Picasso skip its disk cache and fetch over the network; the image is
        // resized to 70x100 dp converted to pixels.
        Picasso.with(context)
                .load(urlImgCalciatoreString)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .resize(AppUtils.dpToPx(70, context), AppUtils.dpToPx(100, context))
                .placeholder(R.drawable.no_campioncino)
                .error(R.drawable.no_campioncino)
                .into(holder.campioncinoView);


        // This list never shows the row header.
        holder.headerView.setVisibility(View.GONE);

        // A favourite gets the checked icon and its stored star count; any other player gets the
        // unchecked icon and zero stars.
        if(PlayerUtils.isPreferred(savedCalciatore, realm)) {
            CalciatoreInfo info = PlayerUtils.getInfo(savedCalciatore, realm);
            holder.favoriteView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_calciatori));
            holder.ratingBar.setRating(info.getStars());
        }
        else {
            holder.favoriteView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_uncheck_calciatori));
            holder.ratingBar.setRating(0);
        }

        holder.favoriteView.setVisibility(View.VISIBLE);

        holder.favoriteView.setTag(R.id.player_to_load, savedCalciatore.getNome());
        // New listeners are made on every bind, so each captures the player and holder of this
        // bind and acts on the row as it is currently shown. The star listener gets both the list
        // item, used for its id, and the stored copy.
        holder.favoriteView.setOnClickListener(new CheckStarClickListener(this, realm, calciatore, savedCalciatore, holder));
        holder.ratingBar.setListener(new RatingChangeListener(this, savedCalciatore, realm, holder));
        holder.toggleNoteButton.setOnClickListener(new NoteToggleClickListener(this, holder));
        // The note listener captures the bind-time position, so the save goes to whichever list
        // item sits at that index when clicked.
        holder.addNoteButton.setOnClickListener(new SaveNoteClickListener(this, position, realm, holder));
        // Note views are cleared and collapsed before the stored note is applied, so a recycled
        // row never shows the previous player's note.
        holder.noteLayout.setVisibility(View.GONE);
        holder.toggleNoteButton.setImageResource(R.drawable.ic_speaker_notes_off_black_24dp);
        holder.noteEdit.setText("");
        // The note is read for the list item at this position. A nonempty note switches to the
        // notes icon, fills the text, and expands the area only when notesVisible is set.
        CalciatoreInfo info = PlayerUtils.getInfo(getCalciatore(position), realm);
        if(info!=null && !info.getNoteUtente().equalsIgnoreCase("")){
            if(notesVisible)
                holder.noteLayout.setVisibility(View.VISIBLE);
            else
                holder.noteLayout.setVisibility(View.GONE);
            holder.toggleNoteButton.setImageResource(R.drawable.ic_speaker_notes_black_24dp);
            holder.noteEdit.setText(info.getNoteUtente());
        }
        // With Mantra off, one role label comes from getRuolo; with it on, three labels come from
        // getRuoloMantra. roleView is INVISIBLE rather than GONE there, so it still holds its
        // layout space.
        if(!PrefsHelper.isMantraActive(context)) {
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleMantraLayout.setVisibility(View.GONE);
            PlayerUtils.setRoleLabel(holder.roleView, context, calciatore.getRuolo());
        }
        else{
            holder.roleView.setVisibility(View.INVISIBLE);
            holder.roleMantraLayout.setVisibility(View.VISIBLE);
            PlayerUtils.setRoleLabels(holder.roleView1, holder.roleView2, holder.roleView3, context, calciatore.getRuoloMantra());
        }
    }

    @Override
    public int getItemCount() {
        return calciatori.size();
    }

    /**
     * Package-visible accessor used by SaveNoteClickListener to resolve its captured position.
     */
    Calciatore getCalciatore(int position){return calciatori.get(position);}


    /**
     * Does not notify the adapter, so the caller must rebind rows for the new setting to show.
     */
    public void setNotesVisible(boolean notesVisible){
        this.notesVisible = notesVisible;
    }


    /**
     * Fired by CheckStarClickListener after it clears a player's preferred flag.
     */
    public interface OnStarUncheckedListener{
        void onStarUnchecked();
    }

    /**
     * Several fields are package-visible so the separate listener classes can update the row
     * directly.
     */
    public class CalciatoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView teamView;
        public final ImageView campioncinoView;
        public final ImageView favoriteView;
        public final TextView goalsView;
        public final TextView appearancesView;
        public final TextView aiView;
        public final TextView voteView;
        public final TextView fantaVoteView;
        public final View headerView;
        final ProperRatingBar ratingBar;

        final RelativeLayout noteLayout;
        final ImageButton toggleNoteButton;
        private final ImageButton addNoteButton;
        final EditText noteEdit;

        private final TextView roleView;
        private final LinearLayout roleMantraLayout;
        private final TextView roleView1;
        private final TextView roleView2;
        private final TextView roleView3;


        public CalciatoreViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.nome_calciatore);
            campioncinoView = (ImageView) itemView.findViewById(R.id.campioncino);
            aiView = (TextView) itemView.findViewById(R.id.ai_calciatore);
            favoriteView = (ImageView) itemView.findViewById(R.id.calciatore_preferito);
            teamView = (TextView) itemView.findViewById(R.id.nome_squadra);
            goalsView = (TextView) itemView.findViewById(R.id.gol);
            appearancesView = (TextView) itemView.findViewById(R.id.presenze);
            voteView = (TextView) itemView.findViewById(R.id.mv);
            fantaVoteView = (TextView) itemView.findViewById(R.id.fmv);
            headerView = itemView.findViewById(R.id.header);

            ratingBar = (ProperRatingBar) itemView.findViewById(R.id.rating_bar);
            noteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_note);
            toggleNoteButton = (ImageButton) itemView.findViewById(R.id.btn_show_hide_note);
            addNoteButton = (ImageButton) itemView.findViewById(R.id.btn_add_note);
            noteEdit = (EditText) itemView.findViewById(R.id.et_note);

            roleView = (TextView) itemView.findViewById(R.id.tv_role);
            roleMantraLayout = (LinearLayout) itemView.findViewById(R.id.ll_role_mantra);
            roleView1 = (TextView) itemView.findViewById(R.id.tv_role_1);
            roleView2 = (TextView) itemView.findViewById(R.id.tv_role_2);
            roleView3 = (TextView) itemView.findViewById(R.id.tv_role_3);



            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rows whose player id is 0 do nothing on tap; other rows track an analytics event and
            // then open the detail screen.
            if(calciatori.get(getAdapterPosition()).getId() != 0) {
                Calciatore calciatore = calciatori.get(getAdapterPosition());
                // The context is cast to AnalyticsTracker; if the cast or the tracking throws, the
                // exception is ignored and navigation still happens.
                try {
                    ((AnalyticsTracker)context).trackEventResFormat("UX", "CLICK", R.string.player_go_to_detail_player, calciatore.getNome());
                }
                catch (Exception e){
                    //do nothing
                }
                // The player id travels under AppKeys.idKey, and the Navigator chain puts the
                // fragment into R.id.container with animation and adds it to the back stack.
                Bundle argumentsBundle = new Bundle();
                argumentsBundle.putInt(AppKeys.idKey, calciatore.getId());
                DettaglioCalciatoreFragment dettaglioCalciatoreFragment = new DettaglioCalciatoreFragment();
                Navigator.with(context)
                        .load(dettaglioCalciatoreFragment, argumentsBundle, R.id.container)
                        .animated()
                        .addToBackStack()
                        .replace()
                        .commit();
            }
        }
    }
}
