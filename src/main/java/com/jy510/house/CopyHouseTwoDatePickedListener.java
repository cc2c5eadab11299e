/*
 * Date-set callback for the second copy-house screen that writes the picked year, as decimal
 * digits, into yearText.
 */
package com.jy510.house;

import android.widget.DatePicker;

import com.jy510.util.DatePickerDialog;

class CopyHouseTwoDatePickedListener implements DatePickerDialog.OnDateSetListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoDatePickedListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Only the year fills the single %d; Formatter ignores the extra month argument.
        String dateTime = String.format("%d", year, monthOfYear + 1);
        activity.yearText.setText(dateTime);
    }
}
