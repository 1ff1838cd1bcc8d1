/*
 * Shows a mixed list of update entries in a RecyclerView, where each model's type picks one of
 * three row layouts: a text label, a player, or a team. Player rows compare the value carried in
 * the model with the record currently stored in the default Realm, show both values, and colour
 * the stored one by whether it went up, down or stayed equal, marking new players as NEW. Player
 * and team images load with Picasso from base URLs held in preferences. Each row's binding is
 * wrapped in a try, so a bad entry leaves that row partly filled instead of stopping the list.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;
import it.lanrirel.guida_asta_fantagazzetta.app.model.RecyclerViewUpdateModel;

import java.util.ArrayList;

public class InfoUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<RecyclerViewUpdateModel> models;
    private final Context context;
    /**
     * Opened once in the constructor and reused for every player-row lookup; Realm instances are
     * tied to the thread that opened them, so construction and binding must happen on the same
     * thread.
     */
    private Realm realm;
    LayoutInflater inflater;

    public InfoUpdateAdapter(Context context, ArrayList<RecyclerViewUpdateModel> models) {
        this.context = context;
        // Fetched once here and reused for every row inflated in onCreateViewHolder.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.models = models;
        this.realm = Realm.getDefaultInstance();
    }

    // view types: 0 = label, 1 = player, 2 = team
    @Override
    public int getItemViewType(int position) {
        RecyclerViewUpdateModel model = getModel(position);
        int type = model.getType();
        // Types 0 to 2 pass through unchanged; any other value falls back to the base adapter's
        // default of 0, so that entry is treated as a label row.
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return super.getItemViewType(position);
        }
    }

    private RecyclerViewUpdateModel getModel(int position) {
        return models.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView;
        // Stays null only for a view type outside 0 to 2, which getItemViewType does not produce.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                itemView = (ViewGroup) inflater.inflate(InfoUpdateLabelHolder.layoutResId, parent, false);
                holder = new InfoUpdateLabelHolder(itemView);
                break;
            case 1:
                itemView = (ViewGroup) inflater.inflate(InfoUpdatePlayerHolder.layoutResId, parent, false);
                holder = new InfoUpdatePlayerHolder(itemView);
                break;
            case 2:
                itemView = (ViewGroup) inflater.inflate(InfoUpdateTeamHolder.layoutResId, parent, false);
                holder = new InfoUpdateTeamHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewUpdateModel model = getModel(position);
        // Switching on the holder's type agrees with the model at this position because
        // RecyclerView only binds a holder to a position of the same view type.
        switch (holder.getItemViewType()) {
            case 0:
                try {
                    InfoUpdateLabelHolder labelHolder = ((InfoUpdateLabelHolder) holder);
                    labelHolder.tvLabel.setText(model.getLabel());
                } catch (Exception ignored) {
                }
                break;
            case 1:
                try {
                    InfoUpdatePlayerHolder infoUpdatePlayerHolder = ((InfoUpdatePlayerHolder) holder);
                    //set campioncino
                    Picasso.with(context).load(PrefsHelper.getString(context, AppKeys.urlImgCalciatori) + "/" + model.getCalciatore().getImg() + ".png")
                            .placeholder(R.drawable.no_campioncino)
                            .error(R.drawable.no_campioncino)
                            .into(infoUpdatePlayerHolder.ivPlayer);
                    //set player name
                    infoUpdatePlayerHolder.tvPlayer.setText(model.getCalciatore().getNome());
                    //set new ia
                    Calciatore calciatorePresentInDb = realm.where(Calciatore.class).equalTo("Id", model.getCalciatore().getId()).findFirst();
                    // The stored record is found by the model player's Id; when none exists
                    // findFirst returns null, this line throws, and the row is left partly bound
                    // with the error logged below.
                    infoUpdatePlayerHolder.tvNewIa.setText(String.valueOf(calciatorePresentInDb.getIa()));
                    //set old ia
                    if(!model.isNewPlayer()) {
                        // For players already known, the model's own value is shown as the old
                        // one, while the Realm record supplies the new one.
                        infoUpdatePlayerHolder.tvOldIa.setText(String.valueOf(model.getCalciatore().getIa()));
                    }else {
                        infoUpdatePlayerHolder.tvOldIa.setText("N.D.");
                    }
                    //set background new ia and label type
                    if(model.isNewPlayer()) {
                        infoUpdatePlayerHolder.tvNewIa.setBackgroundResource(R.drawable.circle_new_ia_back);
                        infoUpdatePlayerHolder.tvLabelType.setText("NEW");
                        infoUpdatePlayerHolder.tvLabelType.setBackgroundColor(context.getResources().getColor(R.color.accent));
                    }else {
                        infoUpdatePlayerHolder.tvLabelType.setText("AGG");
                        infoUpdatePlayerHolder.tvLabelType.setBackgroundColor(context.getResources().getColor(R.color.primary));
                        // Example: model value 5 and stored value 7 picks the better background, 7
                        // and 7 the same one, and 9 and 7 the bad one.
                        if(model.getCalciatore().getIa() < calciatorePresentInDb.getIa()) {
                            infoUpdatePlayerHolder.tvNewIa.setBackgroundResource(R.drawable.circle_better_ia_back);
                        }else if(model.getCalciatore().getIa() == calciatorePresentInDb.getIa()) {
                            infoUpdatePlayerHolder.tvNewIa.setBackgroundResource(R.drawable.circle_same_ia_back);
                        }else {
                            infoUpdatePlayerHolder.tvNewIa.setBackgroundResource(R.drawable.circle_bad_ia_back);
                        }
                    }
                    //set team logo
                    Squadre squadraFromRealm = realm.where(Squadre.class).equalTo("Nome", calciatorePresentInDb.getSquadra()).findFirst();
                    // The logo comes from the Realm team whose Nome matches the stored player's
                    // squadra, not from the model; if no team matches, this throws and the error
                    // is logged.
                    Picasso.with(context).load(PrefsHelper.getString(context, AppKeys.urlImgSquadre) + "/" + squadraFromRealm.getLogo())
                            .resizeDimen(R.dimen.logo_dimen, R.dimen.logo_dimen)
                            .centerInside()
                            .placeholder(R.drawable.placeholder_mini)
                            .error(R.drawable.placeholder_mini)
                            .into(infoUpdatePlayerHolder.ivTeam);
                } catch (Exception exception) {
                    // String.valueOf turns a null exception message into the text "null" before
                    // logging.
                    Log.e("update info", String.valueOf(exception.getMessage()));
                }
                break;
            case 2:
                try {
                    // Team rows use only the model's own team data, with no Realm lookup.
                    InfoUpdateTeamHolder teamHolder = ((InfoUpdateTeamHolder) holder);
                    teamHolder.tvTeamName.setText(model.getSquadra().getNome());
                    Picasso.with(context).load(PrefsHelper.getString(context, AppKeys.urlImgSquadre) + "/" + model.getSquadra().getLogo())
                            .resizeDimen(R.dimen.logo_dimen, R.dimen.logo_dimen)
                            .centerInside()
                            .placeholder(R.drawable.placeholder_mini)
                            .error(R.drawable.placeholder_mini)
                            .into(teamHolder.ivTeam);
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
