/*
 * Applies a choice from the area range popup to the house-list activity. It closes the popup,
 * parses the chosen text into the activity's areaMin and areaMax fields, updates the header label
 * and its removable filter chip, and then reloads the list from the first page. Index 0 clears the
 * filter and stores "-1" for both bounds.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

/**
 * 面积范围
 * 
 */
class AreaRangeSelectListener implements PriceRangePopWindow.OnPriceValueSelectedListener {
	final HouseMarketLpActivity activity;
	
	AreaRangeSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String value) {
		activity.acreagePopup.dismiss();
		if (activity.acreagePopup.getSelectedIndex() == 0) {
			activity.acreageText.setText("面积");
			activity.acreageText.setTextColor(Color.parseColor("#ff333333"));
			activity.areaMin = "-1";
			activity.areaMax = "-1";
			if (activity.acreageFilter != null) {
				activity.deleteButtons.removeButton(activity.acreageFilter);
				activity.acreageFilter = null;
			}
		} else {
			activity.acreageText.setText(value);
			activity.acreageText.setTextColor(Color.parseColor("#ff19acca"));
			// If the text contains none of "-", "上" or "下", areaMin and areaMax keep their
			// previous values, but the label and chip still change.
			if (value.contains("-")) {
				// Drops the last character (the unit) before splitting on "-". For example,
				// "50-90" plus one trailing character gives a minimum of "50" and a maximum of
				// "90".
				String temp = value.substring(0, value.length()-1);
				activity.areaMin = temp.split("-")[0];
				activity.areaMax = temp.split("-")[1];
			} else if (value.contains("上")) {
				// Drops the last three characters, so the leading number becomes the lower bound
				// and the upper bound is left open as "-1".
				activity.areaMin = value.substring(0, value.length()-3);
				activity.areaMax = "-1";
			} else if (value.contains("下")) {
				activity.areaMin = "-1";
				activity.areaMax = value.substring(0, value.length()-3);
			}
			// There is one chip per filter. It is created on the first selection and only
			// relabelled afterwards; 3 is the number this filter passes to addButton.
			if (activity.acreageFilter == null) {
				activity.acreageFilter = activity.deleteButtons.addButton(value, 3);
			} else {
				activity.acreageFilter.setDeleteText(value);
			}
		}
		// The result set changes, so paging restarts at offset 0 before the reload.
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
