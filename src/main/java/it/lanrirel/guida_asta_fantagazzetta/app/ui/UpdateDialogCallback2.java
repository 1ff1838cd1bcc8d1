package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class UpdateDialogCallback2 extends MaterialDialog.ButtonCallback {

    final MainActivity activity;

    UpdateDialogCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog) {
        super.a(dialog);
    }

    /**
     * Only this button does work: it starts the content update for activity.updatedTables. The
     * others keep the default behaviour.
     */
    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        activity.startContentUpdate(activity.updatedTables);
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }

    @Override
    public void d(MaterialDialog dialog) {
        super.d(dialog);
    }
}
