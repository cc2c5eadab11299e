/*
 * Applies a choice from the two-level usage popup. The first-level index is mapped to usageId,
 * usageTypeId and the labels are set from the second level, and the usage text and its removable
 * filter button are updated. Paging then restarts from page 0.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.TwoLevelPopWindow;

/**
 * 用途筛选
 * 
 */
class UsageSelectListener implements TwoLevelPopWindow.OnSelectListener {
	final HouseMarketLpActivity activity;

	UsageSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String value) {
		activity.usagePopup.dismiss();
		int first = activity.usagePopup.getSelectedFirst();
		int second = activity.usagePopup.getSelectedSecond();
		// 用途代码与房超市首页一致：1住宅，3办公，2商铺
		if (first == 1) {
			activity.usageId = "1";
		} else if (first == 2) {
			activity.usageId = "3";
		} else if (first == 3) {
			activity.usageId = "2";
		} else {
			activity.usageId = "-1";
		}
		if (first == 0) {
			// 不限：恢复默认文字并去掉标签
			activity.usageTypeId = "-1";
			activity.usageName = "";
			activity.usageTypeName = "";
			activity.usageText.setText("用途");
			activity.usageText.setTextColor(Color.parseColor("#ff333333"));
			if (activity.usageFilter != null) {
				activity.deleteButtons.removeButton(activity.usageFilter);
				activity.usageFilter = null;
			}
		} else {
			activity.usageName = activity.usageItems.get(first).getName();
			String label;
			// 二级选"全部"或未选时只按用途筛选
			if (second <= 0) {
				activity.usageTypeId = "-1";
				activity.usageTypeName = "";
				label = activity.usageName;
			} else {
				activity.usageTypeId = String.valueOf(activity.usageItems.get(first).getSecondList().get(second).getId());
				activity.usageTypeName = value;
				label = activity.usageTypeName;
			}
			activity.usageText.setText(label);
			activity.usageText.setTextColor(Color.parseColor("#ff19acca"));
			if (activity.usageFilter == null) {
				// The button is created once and kept; later choices relabel it instead of adding
				// another.
				activity.usageFilter = activity.deleteButtons.addButton(label, 4);
			} else {
				activity.usageFilter.setDeleteText(label);
			}
		}
		// Any change restarts paging from the start.
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
