/*
 * Confirm handler of the listing-type popup: shows the choice in typeText and in the title, stores
 * it in houseType, and switches the form between sale and rent layouts.
 */
package com.jy510.house;

import android.view.View;

class HouseTypePickListener implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	HouseTypePickListener(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.typeText.setText(activity.typePopup.getSelectedText());
		activity.typePopup.dismiss();

		// For 出售 and 求购 the lzl and tax-price sections and the sale price label are shown; for any
		// other type only the rent price label is shown.
		if ("出售".equals(activity.typePopup.getSelectedText()) || "求购".equals(activity.typePopup.getSelectedText())) {
			activity.lzlLayout.setVisibility(View.VISIBLE);
			activity.taxationMoneyLayout.setVisibility(View.VISIBLE);
			activity.sellPriceText.setVisibility(View.VISIBLE);
			activity.rentPriceText.setVisibility(View.GONE);
		} else {
			activity.lzlLayout.setVisibility(View.GONE);
			activity.taxationMoneyLayout.setVisibility(View.GONE);
			activity.sellPriceText.setVisibility(View.GONE);
			activity.rentPriceText.setVisibility(View.VISIBLE);
			activity.priceType = "0";// 租房无定价方式
		}
		activity.houseType = activity.typePopup.getSelectedText();
		// For example, choosing 出售 sets the title to 发布出售.
		activity.titleText.setText("发布" + activity.typePopup.getSelectedText());
	}
}
