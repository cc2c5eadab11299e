/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change to the map's status. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	/** The whole new status, or null when only the centre changes. */
	private final MapStatus status;
	private final LatLng target;

	MapStatusUpdate(MapStatus status, LatLng target) {
		this.status = status;
		this.target = target;
	}

	MapStatus applyTo(MapStatus current) {
		if (status != null) {
			return status;
		}
		return new MapStatus(target, current.zoom);
	}
}
