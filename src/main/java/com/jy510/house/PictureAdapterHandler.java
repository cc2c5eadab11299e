/*
 * Handler for the second screen's picture grid: message 1 makes the owner's pictureAdapter redraw
 * the grid, and every message is then passed on to the base Handler.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;

class PictureAdapterHandler extends Handler {

	final SourceHouseLogoutBaseTwoActivity.PictureAdapter holder;

	PictureAdapterHandler(SourceHouseLogoutBaseTwoActivity.PictureAdapter parent) {
		this.holder = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			holder.owner.pictureAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
