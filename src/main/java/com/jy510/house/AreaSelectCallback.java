/*
 * Turns a pick in the two-level area popup into the area filter on OldHouseActivity. It updates
 * the area label and its removable tag, then reloads the house list from the first page. The
 * activity fields it writes are shared with the price, size and more-filter callbacks, and each of
 * them resets pageIndex before calling loadHouses.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.TwoLevelPopWindow;

	class AreaSelectCallback implements TwoLevelPopWindow.OnSelectListener {

		final OldHouseActivity activity;
		
		AreaSelectCallback(OldHouseActivity oldhouseactivity) {
			super();
			this.activity = oldhouseactivity;
		}
		
		@Override
		public void onSelected(String value) {
			
			
			activity.areaPopWindow.dismiss();
			// For first-level entries 1 and 5, second-level index 0 stores a fixed group name
			// ("城区" or "乡镇") instead of the picked value. Every other pick stores value as given.
			if (activity.areaPopWindow.getSelectedFirst() == 1) {
				if (activity.areaPopWindow.getSelectedSecond() == 0) {
					activity.areaFilter = "城区";
				} else {
					activity.areaFilter = value;
				}
			} else if (activity.areaPopWindow.getSelectedFirst() == 5) {
				if (activity.areaPopWindow.getSelectedSecond() == 0) {
					activity.areaFilter = "乡镇";
				} else {
					activity.areaFilter = value;
				}
			} else {
				activity.areaFilter = value;
			}

			if ("不限".equals(activity.areaFilter)) {
				activity.areaText.setText("区域");
				activity.areaText.setTextColor(Color.parseColor("#ff333333"));
				// "-1" marks the area filter as unset for the next load.
				activity.areaFilter = "-1";
				if (activity.areaTag != null) {
					activity.deleteButtonView.removeButton(activity.areaTag);
					activity.areaTag = null;
				}
			} else {
				activity.areaText.setText(activity.areaFilter);
				activity.areaText.setTextColor(Color.parseColor("#ff19acca"));
				if (activity.areaTag == null) {
					activity.areaTag = activity.deleteButtonView.addButton(
							activity.areaFilter, 1);
				} else {
					activity.areaTag.setDeleteText(activity.areaFilter);
				}
			}
			activity.pageIndex = 0;
			activity.loadHouses();
		}

	}
