/*
 * Button click handler that calls the builder's positive listener with the dialog and
 * BUTTON_POSITIVE, reading that listener at click time.
 */
package com.jy510.util;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	private final CommonDialog dialog;
	final CommonDialog.Builder builder;

	PositiveClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
