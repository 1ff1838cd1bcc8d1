/*
 * On click, this builds and shows a MaterialDialog titled Info, with the info_keeper text in the
 * secondary_text colour and a single Ok button handled by KeeperInfoDialogCallback.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import it.lanrirel.guida_asta_fantagazzetta.R;

class KeeperInfoClickListener implements View.OnClickListener{
    final GridKeeperActivity activity;

    KeeperInfoClickListener(GridKeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity).title("Info")
                .content(activity.getResources().getString(R.string.info_keeper))
                .contentColor(activity.getResources().getColor(R.color.secondary_text))
                .positiveText("Ok")
                .callback(new KeeperInfoDialogCallback(this))
                .build();

        // Touches outside the dialog do not dismiss it, so the user closes it with Ok or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
}
