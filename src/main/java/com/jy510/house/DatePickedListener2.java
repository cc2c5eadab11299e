/*
 * Date callback for SourceHouseBaseTwoActivity that writes the picked year into yearView.
 */
package com.jy510.house;

import android.widget.DatePicker;

import com.jy510.util.DatePickerDialog;

class DatePickedListener2 implements DatePickerDialog.OnDateSetListener {
    final SourceHouseBaseTwoActivity activity;

    DatePickedListener2(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The format string has a single %d, so only the year is printed, e.g. a year value of
        // 2000 becomes "2000"; the month value never appears in the output.
        String date = String.format("%d", year, monthOfYear + 1);
        this.activity.yearView.setText(date);
    }
}
