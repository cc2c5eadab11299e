/*
 * Marker tap handler for the second-hand and rental map. It reads the marker's GardenInfo and
 * shows a text bubble with its getXqjc value, anchored slightly above the marker. It also makes
 * the marker panel visible and fills it with the same entry through fillInfoWindow. Both the
 * bubble and the panel come from this one tap, and tapping empty map hides them again.
 */
package com.jy510.house;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jy510.entity.GardenInfo;

class MapOldRentMarkerListener implements BaiduMap.OnMarkerClickListener {
    final MapOldRentActivity activity;

    MapOldRentMarkerListener(MapOldRentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 获得marker中的数据
        Bundle info = marker.getExtraInfo();
        // The marker must carry a GardenInfo under info in its extra bundle, or the cast fails.
        final GardenInfo gardenInfo = (GardenInfo) info.get("info");

        // 生成一个TextView用于在地图中显示InfoWindow
        TextView location = new TextView(activity.getApplicationContext());
        location.setBackgroundResource(R.drawable.location_tips);
        location.setPadding(30, 20, 30, 50);
        location.setText(gardenInfo.getXqjc());

        // 获取经纬度，并将显示位置上移
        LatLng ll = marker.getPosition();
        Point p = activity.baiduMap.getProjection().toScreenLocation(ll);
        // The anchor moves 47 pixels up in screen space before it is converted back to LatLng; for
        // example, a marker drawn at screen y 600 gets its bubble anchored at y 553.
        p.y -= 47;
        LatLng llNew = activity.baiduMap.getProjection().fromScreenLocation(p);

        // 创建InfoWindow
        InfoWindow infoWindow = new InfoWindow(location, llNew, 0);
        // 显示InfoWindow
        activity.baiduMap.showInfoWindow(infoWindow);

        // 地图上的点击弹出信息框
        activity.markerInfoLayout.setVisibility(View.VISIBLE);
        activity.fillInfoWindow(activity.markerInfoLayout, gardenInfo);

        // Returning true marks the marker tap as handled.
        return true;
    }
}
