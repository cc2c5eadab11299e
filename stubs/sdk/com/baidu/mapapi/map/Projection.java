/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Projection: converts between map points and pixels of the
 * map view, in the Web Mercator projection, with the map status's centre in the middle of the view.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final double worldSize;
	private final double centreX;
	private final double centreY;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		// 256 pixels for the whole world at zoom 0, doubling with each level
		this.worldSize = 256 * Math.pow(2, status.zoom);
		this.centreX = worldX(status.target.longitude);
		this.centreY = worldY(status.target.latitude);
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng latLng) {
		long x = Math.round(worldX(latLng.longitude) - centreX + width / 2.0);
		long y = Math.round(worldY(latLng.latitude) - centreY + height / 2.0);
		return new Point((int) x, (int) y);
	}

	public LatLng fromScreenLocation(Point point) {
		double x = point.x - width / 2.0 + centreX;
		double y = point.y - height / 2.0 + centreY;
		double longitude = x / worldSize * 360 - 180;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
		return new LatLng(latitude, longitude);
	}

	private double worldX(double longitude) {
		return (longitude + 180) / 360 * worldSize;
	}

	private double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
	}
}
