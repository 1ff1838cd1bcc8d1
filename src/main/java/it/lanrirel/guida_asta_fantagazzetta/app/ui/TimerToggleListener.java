/*
 * Counts as running only when a timer exists and paused is false. Both are shared activity fields.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

/**
 * Start/stop button: pauses a running countdown, otherwise starts or resumes it from savedMillis.
 */
class TimerToggleListener implements View.OnClickListener {
    final CounterActivity activity;

    TimerToggleListener(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.countDownTimer != null && !activity.paused) {
            // savedMillis keeps the time left at the last tick.
            activity.countDownTimer.cancel();
            activity.paused = true;
            activity.btnStartStop.setText("START");
        } else {
            // CountDownTimer has no resume, so a new timer is started from savedMillis instead.
            new TimerResetListener(activity).start(activity.savedMillis);
        }
    }
}
