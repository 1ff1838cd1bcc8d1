/*
 * Sets up process-wide services when the application starts: analytics tracking, crash reporting,
 * the HTTP client's TLS setup and the default Realm configuration. On the first launch it then
 * clears saved refresh data. The instance and tracker are kept in static fields so other code can
 * reach them.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.ion.Ion;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;
import io.realm.annotations.RealmModule;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import it.lanrirel.guida_asta_fantagazzetta.R;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class FGGuidaApplication extends Application {

    public static FGGuidaApplication instance;

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        analytics = GoogleAnalytics.getInstance(this);

        // Local hits are batched and sent every 1800 seconds, that is every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker(getResources().getString(R.string.analytics_key));
        tracker.enableAutoActivityTracking(true);
        tracker.enableExceptionReporting(false);
        tracker.enableAdvertisingIdCollection(true);

        Fabric.with(this, new Crashlytics());

        configureSsl();

        // Name and schema version are read from resources. The module instance limits the schema
        // to the classes of FantagazzettaGuidaModule. The migration handler receives this
        // application so it can reset preferences.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(getApplicationContext()).name(getResources().getString(R.string.database_conf_name))
                .schemaVersion(getResources().getInteger(R.integer.database_conf_version))
                .setModules(new FantagazzettaGuidaModule(), new Object[0]).deleteRealmIfMigrationNeeded().migration(new MigrationHandler(this)).build());

        // consumeAppInitReset returns true only until its flag is first written, so the refresh
        // timestamps are cleared on the first launch and left alone afterwards.
        if (PrefsHelper.consumeAppInitReset(getApplicationContext())) {
            PrefsHelper.clearRefreshData(getApplicationContext());
        }
    }

    private void configureSsl() {

        // The trust manager defers to the platform's default checks; the same array is given both
        // to the SSL context and to Ion's middleware.
        TrustManager[] trustManager = new TrustManager[]{new SystemTrustManager(this)};

        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManager, new SecureRandom());
            Ion.getDefault(getApplicationContext()).getHttpClient().getSSLSocketMiddleware().setSpdyEnabled(true);
            Ion.getDefault(getApplicationContext()).getHttpClient().getSSLSocketMiddleware().setSSLContext(context);
            Ion.getDefault(getApplicationContext()).getHttpClient().getSSLSocketMiddleware().setTrustManagers(trustManager);
        } catch (Exception e) {
        }
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Needs onCreate to have run, since tracker is null until then and the send would throw
     * NullPointerException; being static synchronized, calls are serialized on the class.
     */
    public synchronized static void sendScreenView(Context context, String screenName) {
        Tracker tracker = FGGuidaApplication.getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @RealmModule
    class FantagazzettaGuidaModule {

    }
}
