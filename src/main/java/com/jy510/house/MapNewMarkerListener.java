/*
 * Marker tap handler for the new-house map: shows the detail panel and fills it through
 * bindMarkerInfo with the NewHouseInfo stored in the tapped marker.
 */
package com.jy510.house;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.jy510.entity.NewHouseInfo;

class MapNewMarkerListener implements BaiduMap.OnMarkerClickListener {
    final MapNewActivity activity;

    MapNewMarkerListener(MapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle info = marker.getExtraInfo();
        // Each marker must carry its NewHouseInfo under info in its extra bundle; returning true
        // marks the tap as handled.
        final NewHouseInfo newHouseInfo = (NewHouseInfo) info.get("info");

        activity.markerInfoLayout.setVisibility(View.VISIBLE);
        activity.bindMarkerInfo(activity.markerInfoLayout, newHouseInfo);
        return true;
    }
}
