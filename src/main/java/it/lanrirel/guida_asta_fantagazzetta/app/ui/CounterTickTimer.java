/*
 * Counts down the auction timer for CounterActivity, reading and writing its counterValue,
 * savedMillis, paused, btnStartStop and countDownTimer fields. Each tick speaks the remaining
 * whole seconds when they change and triggers the finish animation at zero. It then stores the new
 * values and redraws the display. onFinish restores the full time and drops the timer reference.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.os.CountDownTimer;
import android.util.Log;

class CounterTickTimer extends CountDownTimer {
    final TimerResetListener holder;

    CounterTickTimer(TimerResetListener holder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // When counterValue is 0 the change check below cannot fire, so this branch speaks
        // instead, but only above 1 second; for example, 5400 ms speaks "5".
        if (holder.activity.counterValue == 0 && (millisUntilFinished / 1000) > 1) {
            Log.i("SECTICK START", "tick: " + millisUntilFinished / 1000);
            holder.activity.speak(String.valueOf(millisUntilFinished / 1000));
        }
        // Speaks only when the whole-second value differs from the one stored on the previous
        // tick, so several ticks inside one second speak once. For example, with 6 stored, a tick
        // at 5400 ms gives 5 and speaks "5"; a tick at 800 ms gives 0 and runs the finish
        // animation instead.
        if (holder.activity.counterValue > 0 && holder.activity.counterValue != (int) millisUntilFinished / 1000) {
            Log.i("SECTICK", "tick: " + millisUntilFinished / 1000);
            if (((int) millisUntilFinished / 1000) > 0) {
                holder.activity.speak(String.valueOf(millisUntilFinished / 1000));
            }
            if ((millisUntilFinished / 1000) == 0) {
                holder.activity.showFinishAnimation();
            }

        }
        holder.activity.counterValue = (int) (millisUntilFinished / 1000);
        holder.activity.savedMillis = millisUntilFinished;
        holder.activity.updateDisplay(holder.activity.savedMillis);
    }

    @Override
    public void onFinish() {
        // Resetting savedMillis to totalMillis makes the next START begin a full countdown.
        holder.activity.savedMillis = holder.activity.totalMillis;
        holder.activity.btnStartStop.setText("START");
        holder.activity.paused = false;
        holder.activity.updateDisplay(holder.activity.savedMillis);
        // Clearing the reference lets SetCounterTimeCallback skip cancel when no countdown is
        // running.
        holder.activity.countDownTimer = null;
    }
}
