/*
 * Unbound background service that keeps one CheckReceiver registered while it lives, so update
 * checks follow the system clock tick; onDestroy unregisters that same instance.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class CheckupdateService extends Service {

    private static final String TAG = CheckupdateService.class.getName();

    private CheckReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "register checkReceiver");
        receiver = new CheckReceiver();
        // The per-minute TIME_TICK broadcast reaches only receivers registered at runtime, not
        // ones declared in the manifest, which is why registration happens here.
        this.registerReceiver(receiver, new IntentFilter("android.intent.action.TIME_TICK"));
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "destroy checkReceiver");
        this.unregisterReceiver(receiver);
        super.onDestroy();
    }

}
