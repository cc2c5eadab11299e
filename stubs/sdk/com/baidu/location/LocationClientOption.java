/* Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption. */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
