/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (the native map engine does not run here): it keeps
 * the map status, the overlays, the info window and the listeners it is given. A tap on the map view reaches the
 * listeners as on a real map, and performMarkerClick lets a test deliver a click on a marker.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final MapView mapView;
	private MapStatus mapStatus = new MapStatus.Builder().build();
	private final List<Marker> overlays = new ArrayList<Marker>();
	private InfoWindow infoWindow;
	private boolean myLocationEnabled;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	/** Adds the overlay and returns it (a Marker, the only kind of overlay here). */
	public Marker addOverlay(OverlayOptions options) {
		Marker marker = options.newOverlay();
		overlays.add(marker);
		return marker;
	}

	/** Removes all overlays and the info window. */
	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public Projection getProjection() {
		return new Projection(mapStatus, mapView.getWidth(), mapView.getHeight());
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	/**
	 * Test helper (not in the real SDK): delivers a click on the index-th overlay added since the last clear() to
	 * the registered OnMarkerClickListener, and returns its answer (false when none is registered).
	 */
	public boolean performMarkerClick(int index) {
		Marker marker = overlays.get(index);
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	/** A tap on the map view at the point: the marker nearest within the radius is clicked, else the map. */
	void tap(Point point, float radius) {
		Projection projection = getProjection();
		Marker hit = null;
		double best = radius * radius;
		for (Marker marker : overlays) {
			Point at = projection.toScreenLocation(marker.getPosition());
			double dx = at.x - point.x;
			double dy = at.y - point.y;
			if (dx * dx + dy * dy <= best) {
				best = dx * dx + dy * dy;
				hit = marker;
			}
		}
		if (hit != null) {
			if (markerClickListener != null) {
				markerClickListener.onMarkerClick(hit);
			}
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(point));
		}
	}

	public interface OnMapClickListener {

		void onMapClick(LatLng latLng);

		boolean onMapPoiClick(MapPoi mapPoi);
	}

	public interface OnMarkerClickListener {

		boolean onMarkerClick(Marker marker);
	}
}
