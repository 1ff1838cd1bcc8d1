/*
 * Button callback for the update confirmation dialog. Every override calls the superclass first,
 * and only the positive button adds work, starting the content update with the activity's current
 * updatedTables.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class UpdateConfirmDialogCallback extends MaterialDialog.ButtonCallback {

    final MainActivity activity;

    UpdateConfirmDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAny(MaterialDialog dialog) {
        // onAny, onNegative and onNeutral only call the superclass, so they change nothing.
        super.onAny(dialog);
    }

    /**
     * Only this button does work: it starts the content update for activity.updatedTables. The
     * others keep the default behaviour.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.startContentUpdate(activity.updatedTables);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
    }
}
