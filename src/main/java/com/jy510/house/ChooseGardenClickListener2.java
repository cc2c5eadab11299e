/*
 * Opens ChooseGardenActivity from the first form screen so the user can pick a garden.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

class ChooseGardenClickListener2 implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	ChooseGardenClickListener2(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {

		// 打开选择小区页面
		Intent intent = new Intent(activity, ChooseGardenActivity.class);
		// The picked garden comes back through the activity's result callback under request code
		// 3025, so that handling must check the same code.
		activity.startActivityForResult(intent, 3025);
	}
}
