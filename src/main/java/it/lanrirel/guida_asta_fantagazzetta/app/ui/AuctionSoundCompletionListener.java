/*
 * When the player finishes a sound, this stops and resets it, loads the raw asta clip and prepares
 * it without starting playback. It then hands the next completion to the activity's
 * finishSoundListener.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import it.lanrirel.guida_asta_fantagazzetta.R;

import java.io.IOException;

class AuctionSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final CounterActivity activity;

    AuctionSoundCompletionListener(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mp.stop();
        mp.reset();
        AssetFileDescriptor afd;
        afd = activity.getResources().openRawResourceFd(R.raw.asta);

        try {
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.prepare();
        } catch (IOException e) {
            Log.e("MP", "ex: " + e.getMessage());
            e.printStackTrace();
        }

        // The listener is swapped even when setDataSource or prepare threw, because the
        // IOException is only logged and not rethrown.
        mp.setOnCompletionListener(activity.finishSoundListener);
    }
}
