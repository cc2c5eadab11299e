/*
 * Empties areaEdit whenever the watched view gains focus, so a new value starts from an empty
 * field; losing focus changes nothing.
 */
package com.jy510.house;

import android.view.View;

class ClearThirdFieldOnFocus implements View.OnFocusChangeListener {

	final SourceHouseLogoutBaseActivity activity;

	ClearThirdFieldOnFocus(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.areaEdit.setText("");
		}
	}
}
