/*
 * Applies a delivery-date choice from an array popup. It stores the selected index as deliveryId,
 * updates or clears the header label and its filter chip, and reloads the list from offset 0.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.ArrayPopWindow;

/**
 * 交付日期
 * 
 */
class DeliveryDateSelectListener implements ArrayPopWindow.OnArrayValueSelectedListener {
	final HouseMarketLpActivity activity;
	
	DeliveryDateSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String value) {
		activity.deliveryPopup.dismiss();
		// deliveryId holds the index as text, so the no-filter choice is stored as "0" here rather
		// than the "-1" used by the other filters.
		activity.deliveryId = String.valueOf(activity.deliveryPopup.getSelectedIndex());
		if (activity.deliveryPopup.getSelectedIndex() == 0) {
			// Index 0 means no filter: the name is emptied, the header returns to its default grey
			// text and the chip is removed if present.
			activity.deliveryName = "";
			activity.deliveryText.setText("交房");
			activity.deliveryText.setTextColor(Color.parseColor("#ff333333"));
			if (activity.deliveryFilter != null) {
				activity.deleteButtons.removeButton(activity.deliveryFilter);
				activity.deliveryFilter = null;
			}
		} else {
			activity.deliveryName = value;
			activity.deliveryText.setText(activity.deliveryName);
			activity.deliveryText.setTextColor(Color.parseColor("#ff19acca"));
			if (activity.deliveryFilter == null) {
				activity.deliveryFilter = activity.deleteButtons.addButton(activity.deliveryName, 6);
			} else {
				activity.deliveryFilter.setDeleteText(activity.deliveryName);
			}
		}
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
