/*
 * On click, this inflates the set-time layout and stores its text fields and number pickers on
 * CounterActivity. It limits minutes to 0–99 and seconds to 0–59, then shows a MaterialDialog
 * holding that view, with Ok and Annulla buttons handled by SetCounterTimeCallback. The fields
 * must be stored on the activity before the dialog is shown, because the callback reads them from
 * there.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.neopixl.pixlui.components.edittext.EditText;

import it.lanrirel.guida_asta_fantagazzetta.R;

class SetCounterTimeClickListener implements View.OnClickListener {
    final CounterActivity activity;

    SetCounterTimeClickListener(CounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The layout is inflated with no parent, so the dialog's custom view becomes its parent
        // later; the annotation only silences the lint warning about the null root.
        @SuppressLint("InflateParams") View content = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_set_counter_time, null, false);

        activity.minuteInput = (EditText) content.findViewById(R.id.et_min);
        activity.secondInput = (EditText) content.findViewById(R.id.et_sec);

        activity.minutePicker = (NumberPicker) content.findViewById(R.id.nb_min);
        activity.secondPicker = (NumberPicker) content.findViewById(R.id.nb_sec);

        // These ranges bound the counter at 99 minutes 59 seconds, which is 5999 seconds.
        activity.minutePicker.setMinValue(0);
        activity.minutePicker.setMaxValue(99);
        activity.secondPicker.setMinValue(0);
        activity.secondPicker.setMaxValue(59);

        // Each click inflates a new view and builds a new dialog, replacing the references the
        // activity held before.
        activity.dialog = new MaterialDialog.Builder(activity)
                .customView(content, true)
                .callback(new SetCounterTimeCallback(this))
                .positiveText("Ok")
                .negativeText("Annulla")
                .build();

        activity.dialog.show();
    }
}
