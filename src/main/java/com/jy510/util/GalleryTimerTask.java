/*
 * Timer task that posts message 1 to the gallery's handler, so scrolling runs on that handler's
 * thread.
 */
package com.jy510.util;

import java.util.TimerTask;

class GalleryTimerTask extends TimerTask {

	final MyGallery gallery;

	GalleryTimerTask(MyGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.handler.sendEmptyMessage(1);
	}
}
