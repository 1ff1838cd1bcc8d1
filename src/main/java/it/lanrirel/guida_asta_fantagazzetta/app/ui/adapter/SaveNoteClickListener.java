/*
 * Handles the save-note button of a player row: shows a "Salvato" toast, stores the typed text as
 * the player's note in Realm, updates the note icon, and hides the soft keyboard.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import io.realm.Realm;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

class SaveNoteClickListener implements View.OnClickListener {

    final CalciatoreAdapter adapter;
    /**
     * Bind-time position, resolved through the adapter's list when the click happens.
     */
    final int position;
    final Realm realm;
    final CalciatoreAdapter.CalciatoreViewHolder holder;

    SaveNoteClickListener(CalciatoreAdapter adapter, int position, Realm realm, CalciatoreAdapter.CalciatoreViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.realm = realm;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "Salvato", Toast.LENGTH_SHORT).show();

        PlayerUtils.setNotes(adapter.getCalciatore(position), realm, holder.noteEdit.getText().toString());

        // Saving empty text stores an empty note, switches to the notes-off icon and collapses the
        // area; any other text keeps the area open with the notes icon.
        if(holder.noteEdit.getText().toString().equalsIgnoreCase(""))
        {
            holder.toggleNoteButton.setImageResource(R.drawable.ic_speaker_notes_off_black_24dp);
            holder.noteLayout.setVisibility(View.GONE);
        }
        else
            holder.toggleNoteButton.setImageResource(R.drawable.ic_speaker_notes_black_24dp);

        // The keyboard is dismissed using the window token of the clicked button.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
