/*
 * Preparation callback that only sets the activity's soundEnabled flag to true. Until it fires,
 * the flag keeps whatever value it had before.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.media.MediaPlayer;

/**
 * Enables the finish sound once the player holding "asta" is prepared.
 */
class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final CounterActivity activity;

    MediaPreparedListener(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.soundEnabled = true;
    }
}
