/*
 * Gives each test its own content server: the sample data is copied into a fresh temporary
 * directory so edits never touch the shared files, and a ContentServer serves that copy on port
 * 8089. Tests build one in setup, change its responses with edit and call stop in teardown.
 * waitFor drives Robolectric's main looper while polling a condition. loadGuide and openMain walk
 * the app's launch screens on top of it, so a test can start from a stored guide or from an open
 * dashboard.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import contentserver.ContentServer;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.LoadingActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.MainActivity;
import it.lanrirel.guida_asta_fantagazzetta.app.ui.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** The content server stand-in on a copy of its sample data, and a wait that runs the main looper. */
public final class TestServer {

    /**
     * Per-instance copy of the sample data; edit writes here, so a change only alters this
     * server's answers.
     */
    public final File data;
    public final ContentServer server;

    public TestServer() throws IOException {
        data = Files.createTempDirectory("content").toFile();
        // The relative path resolves against the working directory, which must hold
        // stubs/contentserver/data.
        for (File f : new File("stubs/contentserver/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The port is fixed, so a second server cannot bind while the first still runs; each test
        // stops its server in teardown.
        server = new ContentServer(8089, data);
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /** Replaces text in one data file, e.g. to make a table newer on the server. */
    public void edit(String file, String from, String to) throws IOException {
        Path p = new File(data, file).toPath();
        // Reads the whole file as UTF-8, replaces every occurrence of from, not just the first,
        // and writes it back; a from that is absent leaves the file unchanged without error.
        Files.write(p, new String(Files.readAllBytes(p), "UTF-8").replace(from, to).getBytes("UTF-8"));
    }

    /** Runs the main looper until the condition holds (Ion answers on its own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 15-second deadline is checked only after a false condition, so a condition that
        // holds at once returns without idling.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs posted main-thread work such as callbacks; the short sleep gives
            // background threads time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the launch path (Splash, then Loading) until the guide and its dates are stored. */
    public static LoadingActivity loadGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash starts Loading by intent, and that recorded intent is replayed to build the
        // LoadingActivity.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        View continua = loading.findViewById(R.id.btn_continua);
        // A visible Continua button is taken as the sign that loading has ended.
        waitFor(() -> continua.getVisibility() == View.VISIBLE);
        return loading;
    }

    /** The whole launch path: the loading screen's Continua opens MainActivity's dashboard. */
    public static MainActivity openMain() throws Exception {
        LoadingActivity loading = loadGuide();
        loading.findViewById(R.id.btn_continua).performClick();
        // MainActivity is built from the intent the click recorded, so it receives the same
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(loading).getNextStartedActivity())
                .setup().get();
        // Runs the dashboard's posted setup work before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
