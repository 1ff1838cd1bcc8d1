/*
 * Row holder with a single label TextView, filled by ButterKnife.bind in the constructor from its
 * @Bind annotation; layoutResId names the layout an adapter inflates for it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lanrirel.guida_asta_fantagazzetta.R;

public class InfoUpdateLabelHolder extends RecyclerView.ViewHolder {

    public static int layoutResId = R.layout.info_update_label_layout;

    @Bind(R.id.tv_label)
    public TextView tvLabel;

    public InfoUpdateLabelHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
