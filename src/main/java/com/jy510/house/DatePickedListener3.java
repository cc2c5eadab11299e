/*
 * Date picker callback that writes the picked year into yearView.
 */
package com.jy510.house;

import android.widget.DatePicker;

import com.jy510.util.DatePickerDialog;

class DatePickedListener3 implements DatePickerDialog.OnDateSetListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	DatePickedListener3(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		// The format string has a single %d, so only the year is written and the month argument is
		// ignored: picking 2015-03-10 shows 2015.
		String date = String.format("%d", year, month + 1);
		activity.yearView.setText(date);
	}
}
