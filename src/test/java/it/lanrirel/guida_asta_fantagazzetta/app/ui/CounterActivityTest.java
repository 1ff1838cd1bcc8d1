/*
 * Exercises the CounterActivity countdown, opened from the dashboard tile, with a shadowed media
 * player and text-to-speech engine. The @Before hook makes every clip last 1000 ms, names raw
 * files "venduto" or "asta" by their start offset and keeps the latest player shadow in player.
 * setTime confirms the picker dialog, and display reads minutes and seconds. idle advances the
 * main looper in 50 ms steps, so the timer's posted ticks fire in order as time passes.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CounterActivityTest {

    ShadowMediaPlayer player;
    CounterActivity counter;

    @Before
    public void openFromDashboardTile() throws Exception {
        // Every clip lasts 1 s; the raw files opened by descriptor are told apart by their offset.
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.venduto);
        // Only the start offset is needed to recognise the venduto resource later, so the
        // descriptor is closed straight away.
        final long venduto = afd.getStartOffset();
        afd.close();
        // Every other offset is named "asta", so the asserts can tell exactly these two sources
        // apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> offset == venduto ? "venduto" : "asta");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each new MediaPlayer overwrites the field, so player is always the most recently created
        // one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        counter = open();
    }

    ActivityController<CounterActivity> controller;

    CounterActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_asta).performClick();
        // The counter is built from the intent the tile click started, so it gets the same extras
        // as a real launch; controller is kept for the lifecycle steps.
        controller = Robolectric.buildActivity(CounterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return controller.get();
    }

    void setTime(int min, int sec) {
        counter.ibSet.performClick();
        counter.minutePicker.setValue(min);
        counter.secondPicker.setValue(sec);
        // The picker values only take effect when the dialog's positive button is clicked, so they
        // are set first.
        counter.dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
    }

    String display() {
        return counter.tvCounterMin.getText() + ":" + counter.tvCounterSec.getText();
    }

    /** Lets time pass in steps shorter than the timer's interval, as a real clock would. */
    static void idle(long millis) {
        // The first idle runs work already due; with millis 0 nothing else runs, while 500 gives
        // ten 50 ms steps.
        shadowOf(Looper.getMainLooper()).idle();
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void setTimeCountsDownPausesResetsAndFinishesWithSounds() {
        // The layout is inflated once, so the toolbar found by BaseActivity is the one shown.
        assertSame(counter.getToolbar(), counter.findViewById(R.id.toolbar));
        setTime(2, 5);
        assertEquals("02:05", display());
        setTime(0, 3);
        assertEquals("00:03", display());

        counter.btnStartStop.performClick();
        idle(0);
        // The count does not drop straight after start, but it shows 00:02 after 500 ms.
        assertEquals("00:03", display());
        idle(500);
        assertEquals("00:02", display());
        // A second click pauses: the label returns to START and three idle seconds leave 00:02.
        counter.btnStartStop.performClick();
        assertEquals("START", counter.btnStartStop.getText().toString());
        idle(3000);
        assertEquals("00:02", display());
        counter.btnStartStop.performClick();
        idle(1000);
        assertEquals("00:01", display());

        // Clear restores the set time of 00:03 while the count keeps running (label STOP), with no
        // sound yet.
        counter.btnClear.performClick();
        idle(0);
        assertEquals("00:03", display());
        assertEquals("STOP", counter.btnStartStop.getText().toString());
        assertFalse(player.isReallyPlaying());
        // After 3 s the count ends: the animation becomes the background and the asta clip plays
        // from its android.resource address. One second later the display is back at 00:03, START
        // is shown and venduto plays, and after its 1 s clip the source reads "asta" with nothing
        // playing.
        idle(3000);
        assertTrue(counter.ivGif.getBackground() instanceof AnimationDrawable);
        assertEquals(DataSource.toDataSource("android.resource://" + counter.getPackageName() + "/" + R.raw.asta), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        idle(1000);
        assertEquals("00:03", display());
        assertEquals("START", counter.btnStartStop.getText().toString());
        assertEquals(DataSource.toDataSource("venduto"), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        idle(1000);
        assertEquals(DataSource.toDataSource("asta"), player.getDataSource());
        assertFalse(player.isReallyPlaying());
        // Each run speaks what it shows: 3 and 2 before the pause, 2 and 1 after resuming, then 3,
        // 2 and 1 after the reset.
        assertEquals(Arrays.asList("3", "2", "2", "1", "3", "2", "1"), shadowOf(counter.textToSpeech).getSpokenTextList());
        // leaving the screen shuts the speech engine down
        controller.pause().stop().destroy();
        assertTrue(shadowOf(counter.textToSpeech).isShutdown());
    }

    @Test
    public void oneSecondCountIsSilentButEndsWithTheAnimation() {
        // A one-second count speaks nothing yet still ends with the animation and shows 00:01
        // again.
        setTime(0, 1);
        counter.btnStartStop.performClick();
        idle(0);
        assertEquals("00:01", display());
        idle(1500);
        assertTrue(counter.ivGif.getBackground() instanceof AnimationDrawable);
        assertTrue(shadowOf(counter.textToSpeech).getSpokenTextList().isEmpty());
        assertEquals("00:01", display());
    }

    @Test
    public void bannerGivesWayToPremium() {
        assertEquals(View.VISIBLE, counter.adView.getVisibility());
        PrefsHelper.setPremiumActive(counter, true);
        // A counter opened after the premium flag is set hides its banner (GONE), where the first
        // one showed it.
        assertEquals(View.GONE, open().adView.getVisibility());
    }
}
