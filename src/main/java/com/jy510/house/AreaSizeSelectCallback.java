/*
 * Parses the value picked in the area-size range popup into minimum and maximum filters on
 * OldHouseActivity. It shows the value on the label and in a tag with code 3, then reloads from
 * the first page. Popup index 0 instead clears both bounds to "-1" and removes the tag.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

class AreaSizeSelectCallback implements PriceRangePopWindow.OnPriceValueSelectedListener{

	final OldHouseActivity activity;
	
	AreaSizeSelectCallback(OldHouseActivity oldhouseactivity) {
		super();
		this.activity = oldhouseactivity;
	}
	
	@Override
	public void onValueSelected(String value) {
		activity.spacePopWindow.dismiss();
		activity.spaceText.setText(value);
		if (activity.spacePopWindow.getSelectedIndex() == 0) {
			activity.spaceText.setText("面积");
			activity.spaceText.setTextColor(Color.parseColor("#ff333333"));
			activity.spaceMinFilter = "-1";
			activity.spaceMaxFilter = "-1";

			if (activity.spaceTag != null) {
				activity.deleteButtonView.removeButton(activity.spaceTag);
				activity.spaceTag = null;
			}
		} else {
			activity.spaceText.setText(value);
			activity.spaceText.setTextColor(Color.parseColor("#ff19acca"));

			// A range drops its last character and splits on "-", so "50-90m" gives min "50" and
			// max "90". A value with "上" or "下" drops its last three characters to give one bound
			// alone. A value matching none of these forms keeps the previous bounds.
			if (value.contains("-")) {
				String tempStr = value.substring(0, value.length() - 1);
				activity.spaceMinFilter = tempStr.split("-")[0];
				activity.spaceMaxFilter = tempStr.split("-")[1];
			} else if (value.contains("上")) {
				activity.spaceMinFilter = value.substring(0, value.length() - 3);
				activity.spaceMaxFilter = "-1";
			} else if (value.contains("下")) {
				activity.spaceMinFilter = "-1";
				activity.spaceMaxFilter = value.substring(0, value.length() - 3);
			}

			if (activity.spaceTag == null) {
				activity.spaceTag = activity.deleteButtonView
						.addButton(value, 3);
			} else {
				activity.spaceTag.setDeleteText(value);
			}
		}

		activity.pageIndex = 0;
		activity.loadHouses();
	}

}
