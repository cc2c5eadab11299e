package com.jy510.house;

import android.view.View;

	class MenuScrollRunnable implements Runnable {
		private final View view;
		final NewsMenuCheckListener listener;
		
		MenuScrollRunnable(NewsMenuCheckListener newsmenulistener,View view) {
			super();
			this.listener = newsmenulistener;
			this.view = view;
		}
		
		@Override
		public void run() {
			// scroll the top menu only when the checked item is near the right edge
			if (this.view.getLeft() >= listener.activity.screenWidth
					- this.view.getWidth()) {
				// Example: screen 720, item 120 wide scrolls once its left is 600 or more, putting
				// it at the strip's left edge.
				listener.activity.topMenuScroll.smoothScrollTo(this.view.getLeft(),
						0);
			}
		}
	}
