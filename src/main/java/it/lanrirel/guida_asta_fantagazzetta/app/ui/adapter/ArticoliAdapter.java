/*
 * Shows a list of articles in two row layouts, chosen by each article's art_type: type 0 builds a
 * text row with title and subtitle, and type 1 builds an image row with a title and a picture
 * loaded through Picasso. Every row has a header view, which is shown on the first position and,
 * on tablets, on the second position too. Both row holders share one base holder that registers
 * itself as the click listener for the whole row. On a click it passes the article id to the
 * optional OnArticoloClickListener. The list, context and Picasso tag are fixed at construction,
 * and the listener can be set at any time afterwards.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;

import org.calderel.mobile.android.utils.AppUtils;

import java.util.List;

public class ArticoliAdapter extends RecyclerView.Adapter<ArticoliAdapter.ArticoloViewHolder> {

    private OnArticoloClickListener listener;
    private List<Articoli> articoli;
    private Context context;
    /**
     * Tag attached to every image request made here; Picasso can pause, resume or cancel all
     * requests that share a tag.
     */
    private String picassoTag;

    public ArticoliAdapter(List<Articoli> articoli, Context context, String picassoTag) {
        this.articoli = articoli;
        this.context = context;
        this.picassoTag = picassoTag;
    }

    @Override
    public ArticoloViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArticoloViewHolder holder = null;
        // viewType is the art_type returned by getItemViewType: 0 inflates the text layout
        // row_articoli_1, and 1 inflates the image layout row_articoli_0.
        switch (viewType) {
            case 0:
                View textLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_articoli_1, parent, false);
                holder = new ArticoloTextHolder(textLayout);
                break;
            case 1:
                View imageLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_articoli_0, parent, false);
                holder = new ArticoloImageHolder(imageLayout);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ArticoloViewHolder holder, int position) {
        // The header shows at position 0, and also at position 1 when AppUtils reports a tablet;
        // e.g. position 1 gives false on a phone and true on a tablet.
        boolean shouldShowHeader = (position == 0) || (AppUtils.isTablet(context) && position == 1);
        // Switching on the holder's own view type keeps each cast below in line with the class
        // that onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 1:
                ArticoloImageHolder imgHolder = (ArticoloImageHolder) holder;
                imgHolder.titleView.setText(articoli.get(position).getTitle());
                // The image URL is the stored article-image base, then the fixed size segment
                // 350x162, then the article's image name; e.g. base B and image "a b.jpg" give
                // B/350x162/a%20b.jpg after the next line.
                String urlImgArticolo = PrefsHelper.getString(context, AppKeys.urlImgArticoli) +
                        "/" + "350x162" + "/" + articoli.get(position).getUrlImage();
                // Only spaces are percent-encoded here; every other character is left as the
                // server sent it.
                urlImgArticolo = urlImgArticolo.replaceAll(" ", "%20");
                // The picture is resized to the intro dimension resources and center-cropped, and
                // the placeholder drawable is shown both while it loads and if the load fails.
                Picasso.with(context)
                        .load(urlImgArticolo)
                        .tag(picassoTag)
                        .resizeDimen(R.dimen.intro_width_dim, R.dimen.intro_height_dim)
                        .centerCrop()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(imgHolder.imageView);
                // Visibility is set in both branches because a recycled holder keeps whatever
                // state its previous row left on the header.
                if (shouldShowHeader)
                    imgHolder.headerView.setVisibility(View.VISIBLE);
                else
                    imgHolder.headerView.setVisibility(View.GONE);
                break;
            case 0:
                ArticoloTextHolder textHolder = (ArticoloTextHolder) holder;
                textHolder.titleView.setText(articoli.get(position).getTitle());
                textHolder.subtitleView.setText(articoli.get(position).getSubtitle());
                if (shouldShowHeader)
                    textHolder.headerView.setVisibility(View.VISIBLE);
                else
                    textHolder.headerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return articoli.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each article's art_type decides its layout, and RecyclerView passes this value back as
        // viewType to onCreateViewHolder.
        return articoli.get(position).getArt_type();
    }

    public void setListener(OnArticoloClickListener listener) {
        this.listener = listener;
    }

    class ArticoloTextHolder extends ArticoloViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final View headerView;

        public ArticoloTextHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titolo_articolo);
            subtitleView = (TextView) itemView.findViewById(R.id.descrizione_articolo);
            headerView = itemView.findViewById(R.id.header);
        }
    }

    class ArticoloImageHolder extends ArticoloViewHolder {
        public final TextView titleView;
        public final ImageView imageView;
        public final View headerView;

        public ArticoloImageHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titolo_articolo);
            imageView = (ImageView) itemView.findViewById(R.id.img_articolo);
            headerView = itemView.findViewById(R.id.header);
        }
    }

    public class ArticoloViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ArticoloViewHolder(View itemView) {
            super(itemView);
            // Registering in the base constructor gives both row kinds the same click handling.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition gives the row's position at click time, so the id comes from
                // the article shown there now rather than at bind time.
                listener.onArticoloClick(articoli.get(getAdapterPosition()).getId());
            }
        }
    }

    public interface OnArticoloClickListener {
        void onArticoloClick(int articoloId);
    }

}
