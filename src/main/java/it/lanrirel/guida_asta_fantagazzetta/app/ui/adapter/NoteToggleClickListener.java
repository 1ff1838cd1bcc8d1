/*
 * Flips one player row's note area between visible and gone on each click, changing only that
 * holder's view and not the stored note or the toggle icon.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.view.View;

class NoteToggleClickListener implements View.OnClickListener {
    final CalciatoreAdapter adapter;
    final CalciatoreAdapter.CalciatoreViewHolder holder;

    NoteToggleClickListener(CalciatoreAdapter adapter, CalciatoreAdapter.CalciatoreViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.noteLayout.getVisibility() == View.VISIBLE)
            holder.noteLayout.setVisibility(View.GONE);
        else
            holder.noteLayout.setVisibility(View.VISIBLE);
    }
}
