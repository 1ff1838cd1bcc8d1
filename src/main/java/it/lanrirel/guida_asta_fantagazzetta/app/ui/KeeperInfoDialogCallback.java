package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Every override only calls super, so all buttons keep the default behaviour of ButtonCallback.
 */
class KeeperInfoDialogCallback  extends MaterialDialog.ButtonCallback {

  final KeeperInfoClickListener parent;

    KeeperInfoDialogCallback(KeeperInfoClickListener keeperInfoClickListener) {
        this.parent = keeperInfoClickListener;
    }

    @Override
    public void a(MaterialDialog dialog) {
        super.a(dialog);
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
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
