/*
 * Applies the area choice from the area popup to the house list: it updates the header label, the
 * min and max area sent to the query and a removable type 2 filter tag, then reloads from the
 * first page.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

/**
 * 面积筛选
 *
 */
class AreaFilterListener implements PriceRangePopWindow.OnPriceValueSelectedListener {

    final HouseMarketActivity activity;

    AreaFilterListener(HouseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(String value) {
        activity.spacePopup.dismiss();
        // Index 0 is the no-limit entry, and "-1" stands for an open bound on either side.
        if (activity.spacePopup.getSelectedIndex() == 0) {
            // 重新显示面积
            activity.areaText.setText("面积");
            activity.areaText.setTextColor(Color.parseColor("#ff333333"));

            // 重置最大和最小面积为-1
            activity.spaceMin = "-1";
            activity.spaceMax = "-1";

            if (activity.areaTag != null) {
                activity.deleteButtonView.removeButton(activity.areaTag);
                activity.areaTag = null;
            }
        } else {
            activity.areaText.setText(value);
            activity.areaText.setTextColor(Color.parseColor("#ff19acca"));

            // 将当前选择的面积信息写入最大和最小值中
            if (value.contains("-")) {
                // One trailing unit character is dropped, so "50-90" followed by one unit
                // character gives min "50" and max "90".
                String area_temp = value.substring(0, value.length() - 1);
                activity.spaceMin = area_temp.split("-")[0];
                activity.spaceMax = area_temp.split("-")[1];
            } else if (value.contains("上")) {
                // Here and in the 下 case three trailing characters are cut, which leaves only the
                // number; a value that matches no branch keeps the previous bounds.
                activity.spaceMin = value.substring(0,
                        value.length() - 3);
                activity.spaceMax = "-1";
            } else if (value.contains("下")) {
                activity.spaceMin = "-1";
                activity.spaceMax = value.substring(0,
                        value.length() - 3);
            }

            if (activity.areaTag == null) {
                activity.areaTag = activity.deleteButtonView.addButton(value, 2);
            } else {
                activity.areaTag.setDeleteText(value);
            }
        }

        activity.pageIndex = 0;
        activity.loadHouses();
    }
}
