/*
 * Runs on the Timer's thread and posts a BannerAdvanceRunnable to the activity's handler, so the
 * pager is changed on the handler's thread.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
    final LoadingActivity activity;

    BannerTimerTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new BannerAdvanceRunnable(this));
    }

}
