/*
 * Map tap handler for the new-house map: a tap on empty map hides the marker detail panel and any
 * open info window, while POI taps do nothing here and return false.
 */
package com.jy510.house;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapNewClickListener implements BaiduMap.OnMapClickListener {
    final MapNewActivity activity;

    MapNewClickListener(MapNewActivity activity) {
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
