/*
 * Moves a marker layout so its centre sits on the given coordinates scaled by the activity's
 * density.
 */
package com.jy510.house;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class MarkerPositionRunnable implements Runnable {

	final BuildingInfoActivity activity;
	
	private final LinearLayout layout;
	private final double lng;
	private final double lat;
	
	MarkerPositionRunnable(BuildingInfoActivity activity, LinearLayout layout, double lng, double lat) {
		this.activity = activity;
		this.layout = layout;
		this.lng = lng;
		this.lat = lat;
	}
	
	@Override
	public void run() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		// Half the measured size is subtracted, so this must run after layout; lng 100, density 2
		// and width 40 give leftMargin 180.
		params.leftMargin = (int) (lng * activity.density) - layout.getWidth() / 2; 
		params.topMargin = (int) (lat * activity.density) - layout.getHeight() / 2; 
		layout.setLayoutParams(params);
	}
}
