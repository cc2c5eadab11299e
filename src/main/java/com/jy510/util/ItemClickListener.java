/*
 * Forwards a tapped row of the dialog's adapter list to the builder's item listener, passing the
 * dialog and the row position as which.
 */
package com.jy510.util;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	private final CommonDialog dialog;
	final CommonDialog.Builder builder;

	ItemClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		builder.itemListener.onClick(dialog, position);
	}
}
