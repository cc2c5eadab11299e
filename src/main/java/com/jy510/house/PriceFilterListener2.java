/*
 * Handles a choice in NewHouseActivity's price-range popup. Row 0 resets the label, sets both
 * bounds to "-1" and removes the price tag. Other rows show the text and parse it into priceMin
 * and priceMax. Every choice reruns the search from page 0.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

class PriceFilterListener2 implements PriceRangePopWindow.OnPriceValueSelectedListener {

	final NewHouseActivity activity;
	
	PriceFilterListener2(NewHouseActivity activity) {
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
			if (activity.priceTag != null) {
				activity.filterBar.removeButton(activity.priceTag);
				activity.priceTag = null;
			}
		} else {
			activity.priceText.setText(value);
			activity.priceText.setTextColor(Color.parseColor("#ff19acca"));
			if(value.contains("-")) {
        		// For a range, the last character is dropped and the rest is split on '-', so
        		// "3000-5000" plus one trailing character gives 3000 and 5000.
        		String priceResult = value.substring(0, value.length() - 1);
        		activity.priceMin = priceResult.split("-")[0];
        		activity.priceMax = priceResult.split("-")[1];
        	} else if (value.contains("上")) {
        		activity.priceMin = value.substring(0, value.length() - 3);
        		activity.priceMax = "-1";
        	} else if (value.contains("下")) {
        		activity.priceMin = "-1";
        		activity.priceMax = value.substring(0, value.length() - 3);
        	}
			if (activity.priceTag == null) {
				activity.priceTag = activity.filterBar.addButton(value, 2);
			} else {
				activity.priceTag.setDeleteText(value);
			}
		}
		activity.pageIndex = 0;
		activity.new HouseSearchTask().execute(activity.areaId, activity.spaceMin, activity.spaceMax, activity.priceMin, activity.priceMax,
				activity.moreTypeOne, activity.moreTypeTwo, activity.moreTypeThree, activity.pageIndex + "", activity.pageSize + "", activity.keyword);
	}
}
