/*
 * Notes switch handler: the checked state goes to the adapter's setNotesVisible, then
 * notifyDataSetChanged rebinds every row so the notes show or hide together.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.widget.CompoundButton;

class ShowNotesListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final PlayersFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        fragment.adapter.setNotesVisible(isChecked);
        fragment.adapter.notifyDataSetChanged();
    }

    ShowNotesListener(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
