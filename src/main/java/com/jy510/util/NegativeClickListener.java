/*
 * Button click handler that calls the builder's negative listener with the dialog and
 * BUTTON_NEGATIVE, reading that listener at click time.
 */
package com.jy510.util;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	private final CommonDialog dialog;
	final CommonDialog.Builder builder;

	NegativeClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
