/*
 * Applies a floor choice from levelPopup to HouseMarketLpActivity. It stores levelId, updates the
 * label text and colour of levelText, keeps a single removable filter button (tag 5) in
 * deleteButtons in step, and reloads the houses.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.ArrayPopWindow;

/**
 * 楼层筛选
 * 
 */
class LevelSelectListener implements ArrayPopWindow.OnArrayValueSelectedListener {
	final HouseMarketLpActivity activity;

	LevelSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String value) {
		activity.levelPopup.dismiss();
		// levelId is the selected index as text, and "0" means any floor.
		activity.levelId = String.valueOf(activity.levelPopup.getSelectedIndex());
		// Index 0 clears the filter. The label goes back to grey 楼层, and any existing button is
		// removed and nulled so that a later pick adds a fresh one.
		if (activity.levelPopup.getSelectedIndex() == 0) {
			activity.levelText.setText("楼层");
			activity.levelText.setTextColor(Color.parseColor("#ff333333"));
			if (activity.levelFilter != null) {
				activity.deleteButtons.removeButton(activity.levelFilter);
				activity.levelFilter = null;
			}
		} else {
			activity.levelText.setText(value);
			activity.levelText.setTextColor(Color.parseColor("#ff19acca"));
			// Only one level button exists at a time: it is created once, then relabelled.
			if (activity.levelFilter == null) {
				activity.levelFilter = activity.deleteButtons.addButton(value, 5);
			} else {
				activity.levelFilter.setDeleteText(value);
			}
		}
		// Any change restarts paging from the start.
		activity.pageIndex = 0;
		activity.loadHouses();
	}
}
