/*
 * Replacement for a third-party time picker widget that no registry serves: hours, minutes
 * and seconds, one NumberPicker each.
 */
package com.timepicker.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends LinearLayout {

    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;

    public TimePicker(Context context, int hourOfDay, int minuteOfHour, int seconds) {
        super(context);
        hour = addPicker(23, hourOfDay);
        minute = addPicker(59, minuteOfHour);
        second = addPicker(59, seconds);
    }

    private NumberPicker addPicker(int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        addView(picker);
        return picker;
    }

    public int getCurrentHour() {
        return hour.getValue();
    }

    public int getCurrentMinute() {
        return minute.getValue();
    }

    public int getCurrentSeconds() {
        return second.getValue();
    }
}
