/*
 * Handles the result of a background push registration started from the settings screen and brings
 * the stored flags and the checkbox in line with it. On success it only marks notifications
 * enabled. On failure it unchecks the preference, shows a snackbar, clears stored auth data and
 * marks notifications disabled.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.preference.Preference;
import android.support.design.widget.Snackbar;

import com.jenzz.materialpreference.CheckBoxPreference;

import it.lanrirel.guida_asta_fantagazzetta.R;
import org.calderel.mobile.android.utils.notification.NotificationPrefs;
import org.calderel.mobile.android.utils.notification.NotificationUtils;

class NotificationRegistrationCallback implements NotificationUtils.RegistrationCallback{
	final SettingsFragment fragment;
	final Preference preference;

	NotificationRegistrationCallback(SettingsFragment fragment, Preference preference){
		this.fragment = fragment;
		this.preference = preference;
	}

	@Override
	public void onRegistrationResult(boolean result) {
		if (!result) {
			((CheckBoxPreference) preference).setChecked(false);
			Snackbar
					.make(fragment.getView(), R.string.gcm_error_listener, Snackbar.LENGTH_LONG).show();
			NotificationPrefs.clearAuthData(fragment.getActivity());
			NotificationPrefs.setNotificationEnabled(fragment.getActivity(), false);
			return;
		}
		NotificationPrefs.setNotificationEnabled(fragment.getActivity(), true);
	}
}
