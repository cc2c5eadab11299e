/*
 * Empties priceEdit whenever the watched view gains focus, so a new value starts from an empty
 * field; losing focus changes nothing.
 */
package com.jy510.house;

import android.view.View;

class ClearFourthFieldOnFocus implements View.OnFocusChangeListener {

	final SourceHouseLogoutBaseActivity activity;

	ClearFourthFieldOnFocus(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.priceEdit.setText("");
		}
	}
}
