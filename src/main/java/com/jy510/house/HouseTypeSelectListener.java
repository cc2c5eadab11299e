/*
 * Applies a room-count choice from an array popup to houseTypeId, the header label and a filter
 * chip, then reloads the list from offset 0.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.ArrayPopWindow;

/**
 * 户型筛选
 * 
 */
class HouseTypeSelectListener implements ArrayPopWindow.OnArrayValueSelectedListener {
	final HouseMarketLpActivity activity;
	
	HouseTypeSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String value) {
		activity.houseTypePopup.dismiss();
		// Index 0 is the no-filter choice: houseTypeId becomes "-1" and the chip is removed.
		if (activity.houseTypePopup.getSelectedIndex() == 0) {
			activity.houseTypeId = "-1";
			activity.houseTypeText.setText("户型");
			activity.houseTypeText.setTextColor(Color.parseColor("#ff333333"));
			if (activity.houseTypeFilter != null) {
				activity.deleteButtons.removeButton(activity.houseTypeFilter);
				activity.houseTypeFilter = null;
			}
		} else {
			// The id is the popup index followed by "室", so index 3 gives "3室" whatever the item's
			// displayed text is.
			activity.houseTypeId = String.valueOf(activity.houseTypePopup.getSelectedIndex()) + "室";
			activity.houseTypeText.setText(value);
			activity.houseTypeText.setTextColor(Color.parseColor("#ff19acca"));
			if (activity.houseTypeFilter == null) {
				activity.houseTypeFilter = activity.deleteButtons.addButton(value, 7);
			} else {
				activity.houseTypeFilter.setDeleteText(value);
			}
		}
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
