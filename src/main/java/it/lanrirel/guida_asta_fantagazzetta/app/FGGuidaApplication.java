package it.lanrirel.guida_asta_fantagazzetta.app;

import android.app.Application;
import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.realm.annotations.RealmModule;
import io.realm.j;
import io.realm.p;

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
        // Set first, so that static access through instance works for everything started below.
        instance = this;

        analytics = GoogleAnalytics.getInstance(this);

        // The period is in seconds, so 1800 s sends batched hits every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker(getResources().getString(R.string.analytics_key));
        tracker.enableAutoActivityTracking(true);
        tracker.enableExceptionReporting(false);
        tracker.enableAdvertisingIdCollection(true);

        io.a.a.a.d.a(this, new com.b.a.a_2());

        configureSsl();

        // The database name and schema version come from resources, and MigrationHandler returns
        // this same version.
        j.a(new p.a_2(getApplicationContext()).a(getResources().getString(R.string.database_conf_name))
                .a(getResources().getInteger(R.integer.database_conf_version))
                .a(new FantagazzettaGuidaModule(), new Object[0]).a().a(new MigrationHandler(this)).b());

        // True only on the first launch after install or a data clear; in that case the stored
        // refresh dates are dropped.
        if (PrefsHelper.consumeAppInitReset(getApplicationContext())) {
            PrefsHelper.clearRefreshData(getApplicationContext());
        }
    }

    private void configureSsl() {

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
     * Synchronized because the screen name is set on the shared tracker and then read by send, and
     * concurrent callers could otherwise mix names. onCreate must have run first, since tracker is
     * null before it does.
     */
    public synchronized static void sendScreenView(Context context, String category) {
        Tracker tracker = FGGuidaApplication.getTracker();
        tracker.setScreenName(category);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The annotation alone makes this a module. An instance of it is passed into the database
     * configuration.
     */
    @RealmModule
    class FantagazzettaGuidaModule {

    }
}
