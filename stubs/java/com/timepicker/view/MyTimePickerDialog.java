/*
 * Replacement for a third-party time picker dialog that no registry serves: shows a
 * TimePicker, and OK hands its hours, minutes and seconds to the OnTimeSetListener.
 */
package com.timepicker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final OnTimeSetListener callback;
    private final TimePicker timePicker;

    public MyTimePickerDialog(Context context, OnTimeSetListener callback, int hourOfDay,
                              int minute, int seconds, boolean is24HourView) {
        super(context);
        this.callback = callback;
        timePicker = new TimePicker(context, hourOfDay, minute, seconds);
        setView(timePicker);
        setButton(BUTTON_POSITIVE, "OK", this);
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onTimeSet(timePicker, timePicker.getCurrentHour(),
                timePicker.getCurrentMinute(), timePicker.getCurrentSeconds());
    }
}
