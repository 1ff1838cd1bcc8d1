/*
 * Click listener that closes the whole activity hosting FieldFragment instead of popping a
 * fragment.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.view.View;

/**
 * Toolbar back arrow of the formation screen: it is the only page of CampoActivity, so it closes
 * the activity.
 */
class FieldNavClickListener implements View.OnClickListener {
    final FieldFragment fragment;

    FieldNavClickListener(FieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // finish() ends the activity, so any fragments still on its back stack go with it.
        fragment.getActivity().finish();
    }
}
