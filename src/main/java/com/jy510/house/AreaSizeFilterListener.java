/*
 * Handles a choice in the size-range popup. Row 0 clears the size filter. Any other row is shown
 * on the label and tag and parsed into spaceMin and spaceMax. The house search then reruns from
 * page 0 with all current filters.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

class AreaSizeFilterListener implements PriceRangePopWindow.OnPriceValueSelectedListener {

	final NewHouseActivity activity;
	
	AreaSizeFilterListener(NewHouseActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onValueSelected(String value) {
		activity.spacePopup.dismiss();
		if (activity.spacePopup.getSelectedIndex() == 0) {
			activity.spaceText.setText("面积");
			activity.spaceText.setTextColor(Color.parseColor("#ff333333"));
			activity.spaceMin = "-1";
			activity.spaceMax = "-1";
			if (activity.spaceTag != null) {
				activity.filterBar.removeButton(activity.spaceTag);
				activity.spaceTag = null;
			}
		} else {
			activity.spaceText.setText(value);
			activity.spaceText.setTextColor(Color.parseColor("#ff19acca"));
			// A range text drops its last character before splitting on '-', so "50-90" followed
			// by one trailing character gives min "50" and max "90".
			if(value.contains("-")) {
        		String areaResult = value.substring(0, value.length() - 1);
        		activity.spaceMin = areaResult.split("-")[0];
        		activity.spaceMax = areaResult.split("-")[1];
        	} else if (value.contains("上")) {
        		activity.spaceMin = value.substring(0, value.length() - 3);
        		activity.spaceMax = "-1";
        	} else if (value.contains("下")) {
        		activity.spaceMin = "-1";
        		activity.spaceMax = value.substring(0, value.length() - 3);
        	}
			if (activity.spaceTag == null) {
				activity.spaceTag = activity.filterBar.addButton(value, 3);
			} else {
				activity.spaceTag.setDeleteText(value);
			}
		}
		activity.pageIndex = 0;
		activity.new HouseSearchTask().execute(activity.areaId, activity.spaceMin, activity.spaceMax, activity.priceMin, activity.priceMax,
				activity.moreTypeOne, activity.moreTypeTwo, activity.moreTypeThree, activity.pageIndex + "", activity.pageSize + "", activity.keyword);
	}
}
