/*
 * Restarts the app when the user confirms the post-purchase dialog. It gets the package's launch
 * intent, disables the purchase preference and finishes the main activity. It then starts the
 * launch intent from the application instance and finishes the settings activity.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import it.lanrirel.guida_asta_fantagazzetta.app.FGGuidaApplication;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;

class RestartDialogCallback extends MaterialDialog.ButtonCallback {
	final SettingsFragment fragment;

	RestartDialogCallback(SettingsFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPositive(MaterialDialog materialDialog) {
		Intent mStartActivity = fragment.getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(fragment.getActivity().getBaseContext().getPackageName());
		// CLEAR_TOP removes activities above the launch target if one is already in the task.
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// An exception at any step is printed and the remaining steps are skipped.
		try {
			fragment.getPreferenceManager().findPreference("billing_block_adview").setEnabled(false);
			MainActivity.getInstance().finish();
			FGGuidaApplication.instance.startActivity(mStartActivity);
			fragment.getActivity().finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
