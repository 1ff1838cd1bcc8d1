/*
 * Robolectric test that drives the real launch sequence from the launcher to the dashboard and
 * captures each screen. It starts a ContentServer, lets the launcher activity queue the next
 * screen, and then builds LoadingActivity step by step so that one capture comes before the guide
 * request and one after. The Continua click queues MainActivity, which is built from that queued
 * intent. Robolectric only records started activities, so each one is created here from its
 * predecessor's intent.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import contentserver.ContentServer;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.LoadingActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric against the content server stand-in (started here on 8089
 * with the sample data): launcher, loading screen, Continua, dashboard. Saves a PNG of each screen
 * under target/screens/. Run: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the launcher's first request already finds it listening.
        ContentServer server = new ContentServer(8089, new File("stubs/contentserver/data"));
        server.start();
        // The finally block stops the server even when a wait or a capture throws.
        try {
            // The launcher is resolved from the package manager instead of being named, so the
            // test follows whatever activity the manifest declares.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // peek leaves the intent in place, so getNextStartedActivity below can still take it.
            TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

            // Shown before onResume, which sends the guide request, so the loading state is seen.
            ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class,
                    shadowOf(splash).getNextStartedActivity()).create().start().postCreate(null).visible();
            LoadingActivity loading = controller.get();
            save(loading, "1-loading");
            // Resuming now triggers the request whose result the next wait observes.
            controller.resume();
            View continua = loading.findViewById(R.id.btn_continua);
            // Continua becomes visible only after the guide has loaded.
            TestServer.waitFor(() -> continua.getVisibility() == View.VISIBLE);
            save(loading, "2-loading-continua");
            // The click records the intent for MainActivity on the loading activity.
            continua.performClick();

            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(loading).getNextStartedActivity()).setup().get();
            save(main, "3-main");
        } finally {
            server.stop();
        }
    }

    /** Draws the activity's window into a bitmap and writes it as target/screens/<name>.png. */
    static void save(Activity activity, String name) throws Exception {
        // Images load on Picasso's threads, which batch their answers and fade them in by the clock.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size, so the activity must already be visible
        // and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates target/screens when it is missing; an existing directory is left as it
        // is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
