/*
 * Applies a choice from the price range popup to the activity's priceMin and priceMax. It updates
 * the header label and a removable filter chip and then reloads the list from offset 0. Index 0
 * clears the filter, storing "-1" for both bounds.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

/**
 * 价格区间
 * 
 */
class PriceRangeSelectListener implements PriceRangePopWindow.OnPriceValueSelectedListener {
	final HouseMarketLpActivity activity;
	
	PriceRangeSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String value) {
		activity.pricePopup.dismiss();
		if (activity.pricePopup.getSelectedIndex() == 0) {
			activity.priceText.setText("价格");
			activity.priceText.setTextColor(Color.parseColor("#ff333333"));
			activity.priceMin = "-1";
			activity.priceMax = "-1";
			if (activity.priceFilter != null) {
				activity.deleteButtons.removeButton(activity.priceFilter);
				activity.priceFilter = null;
			}
		} else {
			activity.priceText.setText(value);
			activity.priceText.setTextColor(Color.parseColor("#ff19acca"));
			// If the text contains none of "-", "上" or "下", priceMin and priceMax keep their
			// previous values.
			if (value.contains("-")) {
				// Strips the last character (the unit) before splitting, so "100-150" plus one
				// trailing character gives a minimum of "100" and a maximum of "150".
				String temp = value.substring(0, value.length()-1);
				activity.priceMin = temp.split("-")[0];
				activity.priceMax = temp.split("-")[1];
			} else if (value.contains("上")) {
				// Drops the last three characters to get the lower bound and leaves the upper
				// bound open as "-1"; the "下" branch does the reverse.
				activity.priceMin =value.substring(0, value.length()-3);
				activity.priceMax = "-1";
			} else if (value.contains("下")) {
				activity.priceMin = "-1";
				activity.priceMax = value.substring(0, value.length()-3);
			}
			// Keeps a single chip for this filter, created once and relabelled after that; 2 is
			// the number this filter passes to addButton.
			if (activity.priceFilter == null) {
				activity.priceFilter = activity.deleteButtons.addButton(value, 2);
			} else {
				activity.priceFilter.setDeleteText(value);
			}
		}
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
