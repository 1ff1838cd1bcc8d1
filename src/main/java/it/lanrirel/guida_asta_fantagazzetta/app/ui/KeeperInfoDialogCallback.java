/*
 * Button callback for the keeper info dialog. Each of its four overrides only calls the
 * MaterialDialog.ButtonCallback version, so the buttons keep the library's default handling.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class KeeperInfoDialogCallback  extends MaterialDialog.ButtonCallback {

  final KeeperInfoClickListener parent;

    KeeperInfoDialogCallback(KeeperInfoClickListener keeperInfoClickListener) {
        this.parent = keeperInfoClickListener;
    }

    @Override
    public void onAny(MaterialDialog dialog) {
        super.onAny(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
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
