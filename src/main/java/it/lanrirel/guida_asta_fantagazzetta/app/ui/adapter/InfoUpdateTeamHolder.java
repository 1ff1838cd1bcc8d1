/*
 * Row holder for a team entry with a team image and name, filled by ButterKnife.bind in the
 * constructor; the static layoutResId tells an adapter which layout to inflate for this holder
 * type.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class InfoUpdateTeamHolder extends RecyclerView.ViewHolder {

    public static int layoutResId = R.layout.info_update_team_layout;

    @Bind(R.id.iv_team)
    public ImageView ivTeam;

    @Bind(R.id.tv_team_name)
    public TextView tvTeamName;

    public InfoUpdateTeamHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
