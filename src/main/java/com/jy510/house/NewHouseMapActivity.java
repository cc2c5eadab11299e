/*
 * Reads a "lng|lat" string from the launching intent, puts a marker at that point on the map and
 * centres the map there at zoom 13. When the string is absent or empty, it centres on fixed
 * default coordinates with no marker. onCreate must initialise the SDK, inflate the layout and
 * read the extra before initMapView, which looks up the MapView and then calls showLocationMarker.
 * The pause, resume and destroy callbacks pass through to the MapView, and destroy also recycles
 * the marker bitmap if one was made.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * Shows the position passed as "lng|lat" in the "position" extra on a Baidu map.
 */
public class NewHouseMapActivity extends BaseActivity {
    BitmapDescriptor markerA = null;
    BaiduMap mBaiduMap = null;
    MapView mMapView = null;
    String position;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialized before setContentView()
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map_new);
        Intent intent = this.getIntent();
        if (intent != null) {
            position = intent.getStringExtra("position");
        }
        initMapView();
    }

    public void initMapView()
    {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        showLocationMarker();
    }

    public void showLocationMarker() {
        // ll1 holds latitude and ll2 longitude. Both start at the defaults so the catch block
        // always has values to fall back to.
        double ll1 = 31.925790;
        double ll2 = 120.291969;
        LatLng latlng;
        try {
            if (position != null && position.length() > 0) {
                // "position" is "longitude|latitude"
                String[] ll = position.split("\\|");
                // Index 1 is the latitude and index 0 the longitude, so "120.3|31.9" gives
                // LatLng(31.9, 120.3). A string without "|" throws here and ends in the catch
                // block.
                ll1 = Double.parseDouble(ll[1]);
                ll2 = Double.parseDouble(ll[0]);
                latlng = new LatLng(ll1, ll2);
                markerA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

                MarkerOptions option = new MarkerOptions().position(latlng).icon(markerA);
                mBaiduMap.addOverlay(option);
            } else {
                // default map centre
                latlng = new LatLng(31.925790, 120.291969);
            }
        } catch (Exception e) {
            // A parse failure lands here before any marker is added. Whichever of ll1 and ll2 were
            // already parsed are kept, and the other stays at its default.
            latlng = new LatLng(ll1, ll2);
        }
        // The camera is centred on latlng at zoom 13 on every path, whether or not a marker was
        // placed.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).zoom(13.0F).build());
        mBaiduMap.setMapStatus(u);
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // markerA is only created on the path where a position was given, so it is recycled only
        // when it exists.
        if (markerA != null) {
            markerA.recycle();
        }
        super.onDestroy();
    }
}
