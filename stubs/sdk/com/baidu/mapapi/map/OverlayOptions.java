/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions: the description of an overlay to add to the map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	/** Makes the overlay that BaiduMap.addOverlay puts on the map. */
	abstract Marker newOverlay();
}
