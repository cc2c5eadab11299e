/*
 * Receives the date chosen in the date picker dialog and shows it, formatted through
 * String.format, in the year text field of the house edit form.
 */
package com.jy510.house;

import android.widget.DatePicker;

import com.jy510.util.DatePickerDialog;

/**
 * 日期选择监听器
 *
 */

class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    final EditHouseBaseTwoActivity activity;

    DatePickedListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        final String month = String.format("%d", year, monthOfYear + 1);
        activity.yearText.setText(month);
    }
}
