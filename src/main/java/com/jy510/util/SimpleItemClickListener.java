/*
 * Forwards a tapped row of the string-item list to the builder's item listener, with the dialog
 * and the row position, read at click time.
 */
package com.jy510.util;

import android.view.View;
import android.widget.AdapterView;

class SimpleItemClickListener implements AdapterView.OnItemClickListener {
	private final CommonDialog dialog;
	final CommonDialog.Builder builder;

	SimpleItemClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		builder.itemListener.onClick(dialog, position);
	}
}
