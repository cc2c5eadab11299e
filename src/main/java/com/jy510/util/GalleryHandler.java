/*
 * Handles auto-scroll messages for a MyGallery: on message 1 it simulates a right key press to
 * advance, or a left key press once the last item is selected.
 */
package com.jy510.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

class GalleryHandler extends Handler {

	final MyGallery gallery;

	GalleryHandler(MyGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int position = gallery.getSelectedItemPosition();
			Log.i("msg", "position:" + position);
			if (position >= gallery.getCount() - 1) {
				gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			} else {
				gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
			break;
		}
	}
}
