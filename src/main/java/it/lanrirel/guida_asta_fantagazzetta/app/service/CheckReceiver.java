/*
 * Broadcast receiver that starts a data update only when all three conditions hold: this instance
 * has no update running, the chosen interval has passed, and the network is available. The
 * updating flag is set before the request goes out, and UpdateCallback clears it on success,
 * failure or no-update.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.calderel.mobile.android.utils.AppUtils;

public class CheckReceiver extends BroadcastReceiver {

    static final String TAG = CheckReceiver.class.getName() + "_update_service";

    boolean updating = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!updating && UpdateChecker.isUpdateDue(context) && AppUtils.isNetworkAvailable(context)) {
            Log.e(TAG, "CheckReceiver::update start -------------------------------------------->");
            startUpdate(context);
        }

    }

    protected void startUpdate(Context context) {
        updating = true;
        UpdateChecker.requestUpdate(context, new UpdateCallback(this, context));
    }

}
