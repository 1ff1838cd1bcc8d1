/*
 * When the current sound ends, this reloads the player with the raw venduto clip, prepares it and
 * starts playing at once. It points the next completion at the activity's alarmSoundListener, so
 * each finished clip leads to the next handler.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import it.lanrirel.guida_asta_fantagazzetta.R;

import java.io.IOException;

class SoldSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final CounterActivity activity;

    SoldSoundCompletionListener(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mp.stop();
        mp.reset();
        AssetFileDescriptor afd;
        afd = activity.getResources().openRawResourceFd(R.raw.venduto);


        try {
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.prepare();
        } catch (IOException e) {
            Log.e("MP", "ex: " + e.getMessage());
            e.printStackTrace();
        }

        // start comes after prepare because a MediaPlayer must be prepared before it can play.
        mp.setOnCompletionListener(activity.alarmSoundListener);
        mp.start();
    }
}
