/*
 * Forwards clicks to ChangeHeadActivity.showSelectPhotoDialog and adds no logic of its own.
 */
package com.jy510.house;

import android.view.View;

class ChangeHeadClickListener implements View.OnClickListener {

	final ChangeHeadActivity activity;

	ChangeHeadClickListener(ChangeHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSelectPhotoDialog();
	}

}
