/*
 * Reacts to a pick in NewHouseActivity's two-level area popup. It closes the popup and turns the
 * pick into the activity's areaId. It then updates the area label and the matching removable tag
 * in the filter bar, and restarts the house search from page 0 with every current filter.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.TwoLevelPopWindow;

class AreaFilterListener2 implements TwoLevelPopWindow.OnSelectListener {

	final NewHouseActivity activity;
	
	AreaFilterListener2(NewHouseActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onSelected(String value) {
		activity.areaPopup.dismiss();
		// In first-level groups 1 and 5, second-level row 0 stores the group's own name as areaId
		// rather than the picked value.
		if (activity.areaPopup.getSelectedFirst() == 1) {//城区选择
			if (activity.areaPopup.getSelectedSecond() == 0) {
				activity.areaId = "城区";
			} else {
				activity.areaId = value;
			}
		} else if (activity.areaPopup.getSelectedFirst() == 5) {//乡镇选择
			if (activity.areaPopup.getSelectedSecond() == 0) {
				activity.areaId = "乡镇";
			} else {
				activity.areaId = value;
			}
		} else {
        	activity.areaId = value;
        }
		// 不限 clears the filter: the label returns to its default text and colour, areaId becomes
		// the "-1" sent to the search, and any tag is removed.
		if ("不限".equals(activity.areaId)) {
			activity.areaText.setText("区域");
			activity.areaText.setTextColor(Color.parseColor("#ff333333"));
			activity.areaId = "-1";
			if (activity.areaTag != null) {
				activity.filterBar.removeButton(activity.areaTag);
				activity.areaTag = null;
			}
		} else {
			activity.areaText.setText(activity.areaId);
			activity.areaText.setTextColor(Color.parseColor("#ff19acca"));
			if (activity.areaTag == null) {
				activity.areaTag = activity.filterBar.addButton(activity.areaId, 1);
			} else {
				activity.areaTag.setDeleteText(activity.areaId);
			}
		}
		activity.pageIndex = 0;
		activity.new HouseSearchTask().execute(activity.areaId, activity.spaceMin, activity.spaceMax, activity.priceMin, activity.priceMax,
				activity.moreTypeOne, activity.moreTypeTwo, activity.moreTypeThree, activity.pageIndex + "", activity.pageSize + "", activity.keyword);
	}
}
