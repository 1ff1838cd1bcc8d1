/*
 * Settings screen built from R.xml.preferences. It shows the app version and toggles push
 * notifications through GCM registration. It opens credits, third-party licences and the privacy
 * policy, toggles the mantra-role flag, and hides an easter egg on the version row that speaks a
 * random phrase through text-to-speech. It also runs the ad-removal subscription through
 * BillingProcessor, whose callbacks set the premium flag and disable the purchase row; a new
 * purchase also shows a dialog whose confirm restarts the app. tts and billingProcessor are
 * created in onCreate and released in onStop or onDestroy.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jenzz.materialpreference.CheckBoxPreference;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.BrowserActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.ThirdPartActivity;
import org.calderel.mobile.android.navigation.Navigator;
import org.calderel.mobile.android.utils.AppUtils;
import org.calderel.mobile.android.utils.DialogUtils;
import org.calderel.mobile.android.utils.activity.BaseActivity;
import org.calderel.mobile.android.utils.notification.NotificationPrefs;
import org.calderel.mobile.android.utils.notification.NotificationUtils;

import java.util.Locale;
import java.util.Random;

public class SettingsFragment extends PreferenceFragment
		implements TextToSpeech.OnInitListener, BillingProcessor.IBillingHandler {

	private final static String LOG_TAG = SettingsFragment.class.getName();

	/**
	 * Created in onCreate and released in both onStop and onDestroy; its callbacks arrive through
	 * the IBillingHandler methods below.
	 */
	private BillingProcessor billingProcessor = null;

	/**
	 * Counts taps on the version row, from 0 up to 7, and resets after the seventh.
	 */
	int versionTapCount = 0;

	private GoogleCloudMessaging gcm = null;

	/**
	 * Stays null if the constructor throws, and every use checks for that.
	 */
	private TextToSpeech tts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// This fragment is the init listener, and onInit ignores the status.
			tts = new TextToSpeech(getActivity(), this);
		} catch (Exception e) {
		}

		addPreferencesFromResource(R.xml.preferences);
		PackageInfo packageInfo = null;
		try {
			packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
			Preference version = findPreference("version");
			// The summary reads "name (code)": versionName "1.2" with versionCode 5 shows "1.2
			// (5)".
			version.setSummary(packageInfo.versionName + " (" + packageInfo.versionCode + ")");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		billingProcessor = new BillingProcessor(getActivity(), getResources().getString(R.string.google_purchase_key), this);
		// Asks the billing library to reload the account's purchases, which onBillingInitialized
		// and the other callbacks then check.
		billingProcessor.loadOwnedPurchasesFromGoogle();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The checkbox reflects whether a push auth token is stored, not the saved enabled flag.
		if (TextUtils.isEmpty(NotificationPrefs.getAuthToken(getActivity()))) {
			((CheckBoxPreference) getPreferenceManager().findPreference("notifications_received")).setChecked(false);
		} else {
			((CheckBoxPreference) getPreferenceManager().findPreference("notifications_received")).setChecked(true);
		}

		getPreferenceManager().findPreference("billing_block_adview").setSummary(getActivity().getResources().getString(R.string.billing_summary));

		// Purchasing is disabled when the host activity reports that billing is unsupported.
		if (!((BaseActivity) getActivity()).isBillingSupported()) {
			getPreferenceManager().findPreference("billing_block_adview").setEnabled(false);
		}

		// The mantra row is only ever enabled here, when the flag is already set; otherwise it
		// keeps its state from the XML.
		if (PrefsHelper.isMantraActive(getActivity())) {
			getPreferenceManager().findPreference("show_mantra_role").setEnabled(true);
		}
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

		// Cases that return false skip super.onPreferenceTreeClick, while cases that break fall
		// through to it.
		switch (preference.getKey()) {
			case "third_part_library":
				Navigator.with(getActivity())
						.goTo(ThirdPartActivity.class)
						.withTransition()
						.start();
				return false;

			case "notifications_received":

				gcm = GoogleCloudMessaging.getInstance(getActivity());
				// Read as the state the user just chose: checked means register, unchecked means
				// unregister.
				boolean isChecked = ((CheckBoxPreference) preference).isChecked();
				Log.e(LOG_TAG, "NOTIFICATION [" + isChecked + "]");
				if (isChecked) {
					// request registration
					if (!AppUtils.isNetworkAvailable(getActivity())) {
						return false;
					}
					// Runs in the background; NotificationRegistrationCallback later fixes the
					// checkbox and flags.
					NotificationUtils.registerInBackground(getActivity(), gcm, new NotificationRegistrationCallback(this, preference));
				} else {
					// Unregister errors are swallowed, so local auth data is cleared whether or
					// not the server call succeeds.
					try {
						if (gcm != null)
							gcm.unregister();
					} catch (Exception e) {
					}
					NotificationPrefs.clearAuthData(getActivity());
					NotificationPrefs.setNotificationEnabled(getActivity(), false);
				}
				return false;

			case "credits":
				new MaterialDialog.Builder(getActivity())
						.title(R.string.pref_title_credits)
						.content(Html.fromHtml(getString(R.string.disclaimer))).show();
				return false;

			case "show_mantra_role":
				// Flips the stored flag, then sets the checkbox from the stored value so the
				// screen matches preferences.
				PrefsHelper.setMantraActive(getActivity(), !PrefsHelper.isMantraActive(getActivity()));
				((CheckBoxPreference) preference).setChecked(PrefsHelper.isMantraActive(getActivity()));
				break;

			case "version":
				// <!-- easter egg -->
				versionTapCount++;

				// Taps one to five do nothing, tap six shows a hint toast, and tap seven speaks
				// and resets the counter.
				if (versionTapCount == 6) {
					Toast.makeText(getActivity(), getActivity().getString(R.string.ancora_un_tap), Toast.LENGTH_SHORT).show();
				}
				if (versionTapCount == 7) {
					versionTapCount = 0;
					String[] eggs = getActivity().getResources().getStringArray(R.array.easter_egg);
					// Picks a uniform index in [0, eggs.length).
					int idx = new Random().nextInt(eggs.length);

					if(tts != null) {
						// Stops any phrase still speaking; QUEUE_FLUSH also drops anything queued.
						if (tts.isSpeaking())
							tts.stop();

						tts.setLanguage(Locale.ITALIAN);
						tts.speak(eggs[idx], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				return false;

			case "privacy_policy":
				Bundle bundle = new Bundle();
				String temp = PrefsHelper.getString(getActivity(), "url_privacy");
				if (temp.startsWith("http://") || temp.startsWith("https://")) {
					bundle.putString(AppKeys.url, temp);
				} else {
					bundle.putString(AppKeys.url, "http://" + temp);
				}
				Navigator.with(getActivity())
						.goToWithExtras(BrowserActivity.class, bundle)
						.withTransition()
						.start();
				break;

			case "billing_block_adview":
				if (billingProcessor != null) {
					Log.e("IAP", "subscribe");
					// Starts the purchase flow and logs what the call returns; the outcome arrives
					// later through onProductPurchased or onBillingError.
					Log.e("IAP", "subscribe result: " + billingProcessor.subscribe(getActivity(), getActivity().getResources().getString(R.string.google_purchase_id)));
				}
				break;
		}

		return super.onPreferenceTreeClick(preferenceScreen, preference);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The billing library consumes its own activity results first, and only the others go
			// to super. Exceptions are logged, not thrown.
			if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Used when an existing subscription is found at start-up: it marks premium with no dialog and
	 * no restart.
	 */
	private void hideBillingBlock() {
		getPreferenceManager().findPreference("billing_block_adview").setEnabled(false);
		PrefsHelper.setPremiumActive(getActivity(), true);
	}

	/**
	 * Same flag changes as hideBillingBlock, plus a dialog whose confirm button restarts the app
	 * through RestartDialogCallback.
	 */
	private void onPurchaseCompleted() {
		getPreferenceManager().findPreference("billing_block_adview").setEnabled(false);
		PrefsHelper.setPremiumActive(getActivity(), true);
		DialogUtils.showHtmlDialog(getActivity(),
				getActivity().getResources().getString(R.string.inapp_purchase_ok),
				new RestartDialogCallback(this));

	}


	//*******************************************************************************************
	// BILLING SUPPORT

	@Override
	public void onDestroy() {
		if (billingProcessor != null) {
			billingProcessor.release();
		}
		if (tts != null) {
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onBillingInitialized() {
		Log.e(LOG_TAG + "_Billing", "onBillingInitialized");
		// An active subscription found at start-up quietly marks the user premium.
		if (billingProcessor.isSubscribed(getResources().getString(R.string.google_purchase_id))) {
			hideBillingBlock();
		}
	}

	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {
		Log.e(LOG_TAG + "_Billing", "onProductPurchased [" + productId + "] [" + details.purchaseInfo.responseData + "]");
		// Only transaction details the library accepts as valid complete the purchase.
		if (billingProcessor.isValidTransactionDetails(details)) {
			onPurchaseCompleted();
		}
	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {
		Log.e(LOG_TAG + "_Billing", "onBillingError [" + errorCode + "]");
		// 7: item already owned
		if (errorCode == 7) {
			// The item is treated as purchased only when the subscription is actually confirmed.
			if (billingProcessor.isSubscribed(getResources().getString(R.string.google_purchase_id))) {
				onPurchaseCompleted();
			}
		} else {
			// Every other error code clears the premium flag.
			PrefsHelper.setPremiumActive(getActivity(), false);
		}
	}

	@Override
	public void onPurchaseHistoryRestored() {
		Log.e(LOG_TAG + "_Billing", "onPurchaseHistoryRestored");
		// A restored subscription goes through the full completion path, including the restart
		// dialog.
		if (billingProcessor.isSubscribed(getResources().getString(R.string.google_purchase_id))) {
			onPurchaseCompleted();
		}
	}


	@Override
	public void onInit(int status) {

	}

	@Override
	public void onStop() {
		super.onStop();

		if (billingProcessor != null) {
			try {
				// Release failures are ignored here; onDestroy calls release again.
				billingProcessor.release();
			} catch (Exception ignored) {
			}
		}
	}

}
