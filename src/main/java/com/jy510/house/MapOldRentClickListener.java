/*
 * Map tap handler for the second-hand and rental map: a tap on empty map hides the marker panel
 * and the open info window, while POI taps do nothing here and return false.
 */
package com.jy510.house;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapOldRentClickListener implements BaiduMap.OnMapClickListener {
    final MapOldRentActivity activity;

    MapOldRentClickListener(MapOldRentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 地图上的点击隐藏楼盘信息框
        activity.markerInfoLayout.setVisibility(View.GONE);
        activity.baiduMap.hideInfoWindow();
    }
}
