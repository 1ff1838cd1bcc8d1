/*
 * Checks status only against SUCCESS. Any other value, whatever the cause, sets the shared
 * textToSpeech field to null.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.speech.tts.TextToSpeech;

/**
 * Drops the speech engine when it fails to start, so speak() does nothing.
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
    final CounterActivity activity;

    TtsInitListener(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            activity.textToSpeech = null;
        }
    }
}
