/*
 * Routes the launch through one asynchronous version check. onCreate only sends the request, with
 * the activity itself as callback, and all routing happens in onCompleted. That method first
 * stores a successful response into preferences, then decides only from preferences. A failed
 * request therefore still routes on values saved by an earlier run. The activity finishes on every
 * path, so Back never returns to it.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;
import it.lanrirel.guida_asta_fantagazzetta.app.http.HttpRequestClient;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.CheckVersionResponse;
import it.lanrirel.guida_asta_fantagazzetta.app.utils.PlayerUtils;

/**
 * Launcher without a layout. It runs the version check, which stores the configuration (host,
 * image urls, version...) and the banners, then opens LoadingActivity to download the guide, or
 * MainActivity when the guide stored for the same version is already there.
 */
public class SplashActivity extends Activity implements FutureCallback<JsonObject> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpRequestClient.checkVersionRequest(this, this);
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // A failed check keeps the configuration stored by an earlier run, if there is one.
        if (e == null) {
            CheckVersionResponse response = PlayerUtils.createGsonBuilder().create().fromJson(result, CheckVersionResponse.class);
            if (response.isSuccess())
                response.setupCheckVersionData(this);
        }
        // Without a stored host no request can reach the server.
        if (PrefsHelper.getString(this, AppKeys.host) == null) {
            Toast.makeText(this, "Errore nella configurazione esci dall'app e riprova", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // When no version is stored, the default "0" is parsed and the result is 0.
        int version = Integer.valueOf(PrefsHelper.getStringWithDefault(this, AppKeys.version, "0"));
        // The download is skipped only when the guide is initialized and was saved for this exact
        // version. For example, a saved version of 3 with a server version of 4 opens
        // LoadingActivity again.
        boolean guideReady = PrefsHelper.isAppInitialized(this) && PrefsHelper.getSavedVersion(this) == version;
        startActivity(new Intent(this, guideReady ? MainActivity.class : LoadingActivity.class));
        finish();
    }
}
