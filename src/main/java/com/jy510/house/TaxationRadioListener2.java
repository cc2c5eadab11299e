/*
 * Sets priceType to "1" or "2" from the two TaxationMoney radio buttons; HouseTypePickListener
 * resets it to "0" for non-sale types, and any other id leaves it unchanged.
 */
package com.jy510.house;

import android.widget.RadioGroup;

class TaxationRadioListener2 implements RadioGroup.OnCheckedChangeListener {

	final SourceHouseLogoutBaseActivity activity;

	TaxationRadioListener2(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio1_TaxationMoney:
			activity.priceType = "1";
			break;
		case R.id.radio2_TaxationMoney:
			activity.priceType = "2";
			break;
		default:
			break;
		}

	}
}
