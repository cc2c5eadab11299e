/*
 * Maps the radioLZL1, radioLZL2 and radioLZL3 buttons to lzlType codes "0", "1" and "2"; a check
 * of any other id leaves lzlType as it was.
 */
package com.jy510.house;

import android.widget.RadioGroup;

class FloorRadioListener implements RadioGroup.OnCheckedChangeListener {

	final SourceHouseLogoutBaseActivity activity;

	FloorRadioListener(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radioLZL1:
			activity.lzlType = "0";
			break;
		case R.id.radioLZL2:
			activity.lzlType = "1";
			break;
		case R.id.radioLZL3:
			activity.lzlType = "2";
			break;
		default:
			break;
		}

	}
}
