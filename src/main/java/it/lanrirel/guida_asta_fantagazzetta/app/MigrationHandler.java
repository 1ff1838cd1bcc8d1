/*
 * Runs when Realm migrates the database: it resets the app-initialized flag and the saved refresh
 * timestamps, and reports the configured schema version as the new one.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmMigration;

import it.lanrirel.guida_asta_fantagazzetta.R;

class MigrationHandler implements RealmMigration {
    final FGGuidaApplication application;

    MigrationHandler(FGGuidaApplication application) {
        this.application = application;
    }

    @Override
    public long execute(Realm realm, long oldVersion) {
        Log.e(FGGuidaApplication.class.getName(),"Migration avvenuta");
        PrefsHelper.clearAppInitialized(application.getApplicationContext());
        PrefsHelper.clearRefreshData(application.getApplicationContext());
        // Returns the resource version, whatever oldVersion was.
        return application.getResources().getInteger(R.integer.database_conf_version);
    }
}
