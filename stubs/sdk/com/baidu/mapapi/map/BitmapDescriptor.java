/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: a marker's icon, kept as the resource or view it was made from. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	int resourceId;
	View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public void recycle() {
		resourceId = 0;
		view = null;
	}
}
