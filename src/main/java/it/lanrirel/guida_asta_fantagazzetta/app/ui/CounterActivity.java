/*
 * Runs a countdown screen. Three click listeners, each given this activity, handle the start/stop
 * button, the clear button and ibSet. Those listeners share this class's package-visible state:
 * countDownTimer, totalMillis and savedMillis for the remaining time, the paused and soundEnabled
 * flags, and the dialog's pickers and inputs. showFinishAnimation swaps in the finish animation
 * and, when sound is on, plays the clip. onPause cancels the timer and rewinds any playing sound,
 * and onDestroy releases the media player, ad view and speech engine.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.neopixl.pixlui.components.button.Button;
import com.neopixl.pixlui.components.edittext.EditText;
import com.neopixl.pixlui.components.textview.TextView;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.PrefsHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.calderel.mobile.android.utils.activity.BaseActivity;

public class CounterActivity extends BaseActivity {

    @Bind(R.id.btn_start_stop) Button btnStartStop;
    @Bind(R.id.btn_clear) Button btnClear;
    @Bind(R.id.ll_buttons) LinearLayout llButtons;
    @Bind(R.id.tv_counter_min) TextView tvCounterMin;
    @Bind(R.id.tv_counter_div) TextView tvCounterDiv;
    @Bind(R.id.tv_counter_sec) TextView tvCounterSec;
    @Bind(R.id.ib_set) ImageButton ibSet;
    @Bind(R.id.rl_gifs) RelativeLayout rlGifs;
    @Bind(R.id.iv_gif) ImageView ivGif;
    @Bind(R.id.adView) PublisherAdView adView;
    @Bind(R.id.ll_counter) LinearLayout llCounter;
    TextToSpeech textToSpeech;

    CountDownTimer countDownTimer;
    /**
     * Both hold remaining time in milliseconds. onPause copies totalMillis into savedMillis when
     * it cancels a running timer, so the value left at pause outlives the cancelled timer.
     */
    long savedMillis = 0L;
    long totalMillis = 0L;
    int counterValue;

    private MediaPlayer mediaPlayer;
    boolean soundEnabled;
    boolean paused = false;

    MediaPlayer.OnCompletionListener finishSoundListener = new SoldSoundCompletionListener(this);
    MediaPlayer.OnCompletionListener alarmSoundListener = new AuctionSoundCompletionListener(this);

    /* Dialog components */
    com.afollestad.materialdialogs.MaterialDialog dialog;
    NumberPicker minutePicker, secondPicker;
    EditText minuteInput, secondInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView (run in BaseActivity.onCreate) so the annotated views
        // exist.
        ButterKnife.bind(this);

        try {
            // If construction throws, textToSpeech stays null and speak() does nothing.
            textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
        } catch (Exception ignored) {}

        mediaPlayer = MediaPlayer.create(this, R.raw.asta);
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));

        /* Set onclicklisteners */
        btnStartStop.setOnClickListener(new TimerToggleListener(this));
        btnClear.setOnClickListener(new TimerResetListener(this));
        ibSet.setOnClickListener(new SetCounterTimeClickListener(this));
    }

    /**
     * Any utterance in progress is stopped first, which also empties the queue, so with QUEUE_ADD
     * the new text is effectively the only one queued. The language is set to Italian again on
     * every call.
     */
    void speak(String text) {
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) textToSpeech.stop();
            textToSpeech.setLanguage(Locale.ITALIAN);
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /*************************************************************************/
    /*************************************************************************/
    /********************************* Helpers *******************************/
    /*************************************************************************/
    /*************************************************************************/

    /**
     * Handle finish countdown gif
     */
    final void showFinishAnimation() {
        // Stopping the previous animation is tried blindly: a background that is not an
        // AnimationDrawable, or is null, throws and is ignored.
        try {
            ((AnimationDrawable) ivGif.getBackground()).stop();
        } catch (Exception ignored) {}
        ivGif.setBackgroundDrawable(null);
        ivGif.invalidate();
        ivGif.setBackgroundResource(R.drawable.finish_count);
        ((AnimationDrawable) ivGif.getBackground()).start();
        if (this.soundEnabled) {
            this.mediaPlayer.start();
            // The completion listener is set after start, so it fires when this playback ends.
            this.mediaPlayer.setOnCompletionListener(this.finishSoundListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            // savedMillis changes here only when a timer was actually running; with no timer it
            // keeps its earlier value.
            savedMillis = totalMillis;
        }
        // Paused and rewound rather than stopped: a stopped player would need preparing again
        // before the next finish could start it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
        if (adView != null)
            adView.pause();
    }

    void updateDisplay(long millisUntilFinished) {
        // Splits the remaining time into whole minutes and leftover seconds, each padded to two
        // digits. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02"
        // and "05". Minutes are not capped, so 61 minutes shows as "61".
        tvCounterMin.setText(String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        tvCounterSec.setText(String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.adView != null)
            this.adView.destroy();
        if (textToSpeech != null)
            textToSpeech.shutdown();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_counter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are requested and resumed only when premium is not active; otherwise the ad view is
        // hidden.
        if (!PrefsHelper.isPremiumActive(this)) {
            if (adView != null) {
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.resume();
            }
        }
        else adView.setVisibility(View.GONE);
    }
}
