/*
 * Starts and restarts the CounterActivity countdown by writing its shared fields. onClick cancels
 * any running timer, then start resets the spoken counter, the pause flag and the button label and
 * installs a new CounterTickTimer. TimerToggleListener calls start with savedMillis to resume.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.view.View;

/**
 * Restarts the countdown from the full time. Also starts every countdown, as the holder its
 * CounterTickTimer reads the activity through.
 */
class TimerResetListener implements View.OnClickListener {

    /**
     * Under one second, so a tick falls inside the last second: the finish animation and sound
     * fire only from such a tick, never from onFinish.
     */
    static final long TICK_INTERVAL = 100;

    final CounterActivity activity;

    TimerResetListener(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.countDownTimer != null) {
            // Cancelled before it is replaced, so two timers never tick against the same fields.
            activity.countDownTimer.cancel();
        }
        // A reset always starts from totalMillis and discards any time left from a pause.
        start(activity.totalMillis);
    }

    void start(long millis) {
        // counterValue 0 makes the first tick speak the starting second.
        activity.counterValue = 0;
        activity.paused = false;
        activity.btnStartStop.setText("STOP");
        // Assigned before start(): a zero length calls onFinish at once, which clears it again.
        // The first tick comes some ms after start(); one interval more keeps it in the starting
        // second, so that second is shown and spoken and a 1 s count still reaches its last tick.
        activity.countDownTimer = new CounterTickTimer(this, millis + TICK_INTERVAL, TICK_INTERVAL);
        activity.countDownTimer.start();
    }
}
