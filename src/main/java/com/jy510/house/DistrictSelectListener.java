/*
 * Turns a choice from the two-level region popup into the activity's categoryId. It then updates
 * the header label and filter chip and reloads the list from offset 0. The value "不限" clears the
 * filter and is stored as "-1".
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.TwoLevelPopWindow;

/**
 * 区域筛选
 * 
 */
class DistrictSelectListener implements TwoLevelPopWindow.OnSelectListener {
	final HouseMarketLpActivity activity;
	
	DistrictSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		activity.categoryPopup.dismiss();
		// For first-level groups 1 and 5, the second-level item 0 stores the group name (城区 or 乡镇)
		// instead of the item text; every other pick stores the item text unchanged.
		if (activity.categoryPopup.getSelectedFirst() == 1) {
			if (activity.categoryPopup.getSelectedSecond() == 0)
				activity.categoryId = "城区";
			else
				activity.categoryId = value;
		} else if (activity.categoryPopup.getSelectedFirst() == 5) {
			if (activity.categoryPopup.getSelectedSecond() == 0)
				activity.categoryId = "乡镇";
			else
				activity.categoryId = value;
		} else
			activity.categoryId = value;
		// This check runs after the mapping above, so "不限" picked at any level resets the filter.
		if ("不限".equals(activity.categoryId)) {
			activity.categoryText.setText("区域");
			activity.categoryText.setTextColor(Color.parseColor("#ff333333"));
			activity.categoryId = "-1";
			if (activity.categoryFilter != null) {
				activity.deleteButtons.removeButton(activity.categoryFilter);
				activity.categoryFilter = null;
			}
		} else {
			activity.categoryText.setText(activity.categoryId);
			activity.categoryText.setTextColor(Color.parseColor("#ff19acca"));
			if (activity.categoryFilter == null) {
				activity.categoryFilter = activity.deleteButtons.addButton(activity.categoryId, 1);
			} else {
				activity.categoryFilter.setDeleteText(activity.categoryId);
			}
		}
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
