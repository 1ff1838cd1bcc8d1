/*
 * Row holder for a player entry. ButterKnife.bind in the constructor fills its nine @Bind fields:
 * the player name and image, tvOldIa and tvNewIa, an arrow image, the llIa container, a divider, a
 * team image and a type label. layoutResId names the layout an adapter inflates for it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class InfoUpdatePlayerHolder extends RecyclerView.ViewHolder {

    public static int layoutResId = R.layout.info_update_player_layout;

    @Bind(R.id.tv_player)
    public TextView tvPlayer;

    @Bind(R.id.iv_player)
    public ImageView ivPlayer;

    @Bind(R.id.tv_old_ia)
    public TextView tvOldIa;

    @Bind(R.id.iv_right_arrow)
    public ImageView ivRightArrow;

    @Bind(R.id.tv_new_ia)
    public TextView tvNewIa;

    @Bind(R.id.ll_ia)
    public LinearLayout llIa;

    @Bind(R.id.div_view)
    public View divView;

    @Bind(R.id.iv_team)
    public ImageView ivTeam;

    @Bind(R.id.tv_label_type)
    public TextView tvLabelType;

    public InfoUpdatePlayerHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
