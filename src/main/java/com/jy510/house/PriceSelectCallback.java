/*
 * Turns the picked price range into priceMinFilter and priceMaxFilter on OldHouseActivity. It
 * shows the range on the label and in a tag with code 2, then reloads from the first page. Popup
 * index 0 resets the label to "价格", sets both bounds to "-1" and removes the tag.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

	class PriceSelectCallback implements PriceRangePopWindow.OnPriceValueSelectedListener {

		final OldHouseActivity activity;
		
		PriceSelectCallback(OldHouseActivity oldhouseactivity) {
			super();
			this.activity = oldhouseactivity;
		}
		
		@Override
		public void onValueSelected(String value) {
			activity.pricePopWindow.dismiss();
			if (activity.pricePopWindow.getSelectedIndex() == 0) {
				activity.priceText.setText("价格");
				activity.priceText.setTextColor(Color.parseColor("#ff333333"));
				activity.priceMinFilter = "-1";
				activity.priceMaxFilter = "-1";
				if (activity.priceTag != null) {
					activity.deleteButtonView.removeButton(activity.priceTag);
					activity.priceTag = null;
				}
			} else {
				activity.priceText.setText(value);
				activity.priceText.setTextColor(Color.parseColor("#ff19acca"));
				if (value.contains("-")) {
					// A range drops one trailing character and splits on "-", so "100-200w" gives
					// "100" and "200". Values with "上" or "下" drop their last three characters to
					// give a lower or upper bound alone. Other values keep the old bounds.
					String tempStr = value.substring(0, value.length() - 1);
					activity.priceMinFilter = tempStr.split("-")[0];
					activity.priceMaxFilter = tempStr.split("-")[1];
				} else if (value.contains("上")) {
					activity.priceMinFilter = value.substring(0,
							value.length() - 3);
					activity.priceMaxFilter = "-1";
				} else if (value.contains("下")) {
					activity.priceMinFilter = "-1";
					activity.priceMaxFilter = value.substring(0,
							value.length() - 3);
				}

				if (activity.priceTag == null) {
					activity.priceTag = activity.deleteButtonView.addButton(value,
							2);
				} else {
					activity.priceTag.setDeleteText(value);
				}
			}
			activity.pageIndex = 0;
			activity.loadHouses();
		}

	}
