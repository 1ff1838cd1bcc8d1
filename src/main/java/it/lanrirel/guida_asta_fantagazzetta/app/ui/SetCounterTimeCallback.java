/*
 * Handles the set-time dialog's Ok button. It computes a new total from the minute and second
 * pickers, stores it as both totalMillis and savedMillis, cancels any running countdown and
 * redraws the display. Negative and any other button only use the library default.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class SetCounterTimeCallback extends MaterialDialog.ButtonCallback {

    final SetCounterTimeClickListener owner;

    SetCounterTimeCallback(SetCounterTimeClickListener setCounterTimeClickListener) {
        this.owner = setCounterTimeClickListener;
    }

        @Override
        public void onAny(MaterialDialog dialog) {
            super.onAny(dialog);
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            String min = owner.activity.minuteInput.getText().toString();
            String sec = owner.activity.secondInput.getText().toString();
            // ora sulla base di minuti e secondi devo reimpostare time

            int secToMilli = 0, minToMilli = 0;
            if (!min.equalsIgnoreCase("")) {
                minToMilli = Integer.valueOf(min) * 60 * 1000;
            }
            if (!sec.equalsIgnoreCase("")) {
                secToMilli = Integer.valueOf(sec) * 1000;
            }
            // The total comes from the pickers. For example, 2 minutes and 30 seconds give 120000
            // + 30000 = 150000 ms, and the maximum of 99:59 gives 5999000 ms, well within int.
            secToMilli = owner.activity.secondPicker.getValue() * 1000;
            minToMilli = owner.activity.minutePicker.getValue() * 60 * 1000;


            owner.activity.totalMillis = secToMilli + minToMilli;
            owner.activity.savedMillis = owner.activity.totalMillis;
            // cancel stops the countdown without calling onFinish, so countDownTimer, paused and
            // the button text are not reset here.
            if (owner.activity.countDownTimer != null) {
                owner.activity.countDownTimer.cancel();
            }
            // Because savedMillis now equals the new total, a later start counts down from the new
            // time.
            owner.activity.updateDisplay(owner.activity.totalMillis);


        }

        @Override
        public void onNegative(MaterialDialog dialog) {
            super.onNegative(dialog);
        }


}
