/*
 * A click listener fixed to one row position that, on click, passes that position to the owner's
 * deleteListener and does nothing when no listener is set.
 */
package com.jy510.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final DeleteButtonView owner;
	private final int position;

	DeleteClickListener(DeleteButtonView buttonView, int position) {
		this.owner = buttonView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.deleteListener != null)
			owner.deleteListener.onClick(position);
	}
}
