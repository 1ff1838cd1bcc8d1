/*
 * Lists Ballottaggio pairs in a RecyclerView, with one row per pair showing two Calciatore records
 * side by side. onBindViewHolder looks up both players by id in the default Realm and fills in
 * each name, image, getIa value and favourite icon. It also stores each player id as a view tag
 * under R.id.player_to_load. A click on a player half goes to the holder's onClick, which opens
 * DettaglioCalciatoreFragment. A click on a favourite icon goes to FavoritePlayerOneListener or
 * FavoritePlayerTwoListener, which read the same tag and toggle the preferred state.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Ballottaggio;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment.DettaglioCalciatoreFragment;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.analytics.AnalyticsTracker;

import java.util.List;

public class BallottaggioAdapter extends RecyclerView.Adapter<BallottaggioAdapter.BallottaggioViewHolder> {

    private static final String TAG = BallottaggioAdapter.class.getName();

    /**
     * Kept by reference, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    private List<Ballottaggio> ballottaggi;
    /**
     * Package-visible because both favourite listeners use it to load drawables; it is also used
     * for Picasso, the AnalyticsTracker cast and Navigator.
     */
    Context context;

    public BallottaggioAdapter(List<Ballottaggio> mList, Context context) {
        this.ballottaggi = mList;
        this.context = context;
    }

    @Override
    public BallottaggioViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Passing false leaves the new row unattached, so RecyclerView can add it itself.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_calciatore_ballot, viewGroup, false);
        return new BallottaggioViewHolder(root);
    }

    @Override
    public void onBindViewHolder(BallottaggioViewHolder ballottaggioViewHolder, int pos) {
        Ballottaggio b = ballottaggi.get(pos);
        // A new Realm instance for each bind; every lookup and both isPreferred checks use it
        // before the finally block closes it.
        Realm realm = Realm.getDefaultInstance();
        try {
            // findFirst returns null for an unknown id; getNome then throws, the catch logs the
            // error, and the rest of the row keeps what the recycled view showed before.
            Calciatore cal1 = realm.where(Calciatore.class).equalTo("Id", b.getPlayer_a().getId()).findFirst();
            Calciatore cal2 = realm.where(Calciatore.class).equalTo("Id", b.getPlayer_b().getId()).findFirst();

            ballottaggioViewHolder.name1.setText(cal1.getNome());
            // The URL is the stored base plus "/" + img + ".png", so base B with img "123" gives
            // "B/123.png"; NO_CACHE makes Picasso skip its cache lookup, and the placeholder also
            // serves as the error image.
            Picasso.with(context).load(PrefsHelper.getString(context, AppKeys.urlImgCalciatori) + "/" + cal1.getImg() + ".png").networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.no_campioncino)
                    .error(R.drawable.no_campioncino).into(ballottaggioViewHolder.image1);

            ballottaggioViewHolder.name2.setText(cal2.getNome());
            Picasso.with(context).load(PrefsHelper.getString(context, AppKeys.urlImgCalciatori) + "/" + cal2.getImg() + ".png").networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.no_campioncino)
                    .error(R.drawable.no_campioncino).into(ballottaggioViewHolder.image2);

            // onClick reads this id tag back; setting it on every bind keeps a recycled row
            // pointing at its current pair, and the holder itself acts as the click listener.
            ballottaggioViewHolder.player1Row.setTag(R.id.player_to_load, ballottaggi.get(pos).getPlayer_a().getId());
            ballottaggioViewHolder.player1Row.setOnClickListener(ballottaggioViewHolder);
            ballottaggioViewHolder.player2Row.setTag(R.id.player_to_load, ballottaggi.get(pos).getPlayer_b().getId());
            ballottaggioViewHolder.player2Row.setOnClickListener(ballottaggioViewHolder);

            // Only position 0 shows the header (pos 0 is VISIBLE, pos 3 is GONE); GONE has to be
            // set explicitly because a recycled holder may have been bound at position 0.
            boolean isTheFirst = pos == 0;
            if (isTheFirst)
                ballottaggioViewHolder.header.setVisibility(View.VISIBLE);
            else
                ballottaggioViewHolder.header.setVisibility(View.GONE);
            int ai1 = cal1.getIa();
            ballottaggioViewHolder.ai1.setText(String.valueOf(ai1));
            int ai2 = cal2.getIa();
            ballottaggioViewHolder.ai2.setText(String.valueOf(ai2));

            // CHECK preferred 1
            if (PlayerUtils.isPreferred(cal1, realm)) {
                ballottaggioViewHolder.favorite1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_calciatori));
            } else {
                ballottaggioViewHolder.favorite1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_uncheck_calciatori));
            }
            ballottaggioViewHolder.favorite1.setTag(R.id.player_to_load, cal1.getId());
            // A new listener is made on each bind and replaces the previous one, so it always
            // updates favorite1 of the holder's current row.
            ballottaggioViewHolder.favorite1.setOnClickListener(new FavoritePlayerOneListener(this, ballottaggioViewHolder));
            // CHECK preferred 2
            if (PlayerUtils.isPreferred(cal2, realm)) {
                ballottaggioViewHolder.favorite2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check_calciatori));
            } else {
                ballottaggioViewHolder.favorite2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_uncheck_calciatori));
            }
            ballottaggioViewHolder.favorite2.setTag(R.id.player_to_load, cal2.getId());
            ballottaggioViewHolder.favorite2.setOnClickListener(new FavoritePlayerTwoListener(this, ballottaggioViewHolder));
        } catch (Exception e) {
            // Any failure during binding is only logged, so the row may be left partly filled
            // instead of crashing the list.
            Log.e(TAG, "err: " + e.getMessage());
        } finally {
            // The row keeps only plain values and ids, so the lookups' Realm is released here.
            realm.close();
        }
    }

    @Override
    public int getItemCount() {
        return ballottaggi.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that each bind reuses them without
     * calling findViewById again.
     */
    public class BallottaggioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View player1Row;
        public final ImageView image1;
        public final TextView name1;
        public final TextView ai1;
        public final ImageView favorite1;
        public final View player2Row;
        public final ImageView image2;
        public final TextView name2;
        public final TextView ai2;
        public final ImageView favorite2;
        public final View header;

        public BallottaggioViewHolder(View view) {
            super(view);
            this.player1Row = view.findViewById(R.id.player_1);
            this.name1 = (TextView) view.findViewById(R.id.nome_calciatore_1);
            this.image1 = (ImageView) view.findViewById(R.id.campioncino_1);
            this.ai1 = (TextView) view.findViewById(R.id.ai_calciatore_1);
            this.favorite1 = (ImageView) view.findViewById(R.id.calciatore_preferito_1);
            this.player2Row = view.findViewById(R.id.player_2);
            this.name2 = (TextView) view.findViewById(R.id.nome_calciatore_2);
            this.image2 = (ImageView) view.findViewById(R.id.campioncino_2);
            this.ai2 = (TextView) view.findViewById(R.id.ai_calciatore_2);
            this.favorite2 = (ImageView) view.findViewById(R.id.calciatore_preferito_2);
            this.header = view.findViewById(R.id.header);
        }


        @Override
        public void onClick(View v) {
            // Expects the Integer tag set in onBindViewHolder; both player rows share this
            // listener, so the tag alone decides which player opens.
            int idPlayer = (int) v.getTag(R.id.player_to_load);
            // Analytics is optional: if the context is not an AnalyticsTracker, the exception is
            // swallowed and navigation still runs.
            try {
                ((AnalyticsTracker) context).trackEventResFormat("UX", "CLICK", R.string.player_go_to_detail_player, String.valueOf(idPlayer));
            } catch (Exception e) {
                // Nothing happens
            }
            // The detail fragment gets the player id under AppKeys.idKey; replacing R.id.container
            // and adding to the back stack lets back return to this list.
            Bundle b = new Bundle();
            b.putInt(AppKeys.idKey, idPlayer);
            // Load the new fragment
            Navigator.with(context)
                    .goTo(new DettaglioCalciatoreFragment(), b, R.id.container)
                    .addToBackStack().replace().build().commit();
        }
    }
}
