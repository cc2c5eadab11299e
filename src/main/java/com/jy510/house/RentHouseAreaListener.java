/*
 * Applies an area choice from the two-level pop window to the rent-house list. The selected first
 * and second indexes and the value become areaId. The area label and the removable filter tag in
 * mDeleteButtonView are updated. Then pageIndex is reset to 0 and houses are reloaded.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.TwoLevelPopWindow;

/**
 * The area pop window select listener
 */
class RentHouseAreaListener implements TwoLevelPopWindow.OnSelectListener {

    final RentHouseActivity activity;

    /**
     * Construct RentHouseAreaListener
     * @param _activity The activity
     */
    RentHouseAreaListener(RentHouseActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onSelected(String value) {
        activity.areaPopWindow.dismiss();

        // For first-level rows 1 and 5, second-level row 0 stands for the whole group. For
        // example, first 1 and second 0 give areaId "城区" rather than the value.
        if (activity.areaPopWindow.getSelectedFirst() == 1) {
            if (activity.areaPopWindow.getSelectedSecond() == 0) {
                activity.areaId = "城区";
            } else {
                activity.areaId = value;
            }
        } else if (activity.areaPopWindow.getSelectedFirst() == 5) {
            if (activity.areaPopWindow.getSelectedSecond() == 0) {
                activity.areaId = "乡镇";
            } else {
                activity.areaId = value;
            }
        } else {
            activity.areaId = value;
        }

        // "不限" clears the filter: the label goes back to grey "区域" and areaId becomes "-1".
        if ("不限".equals(activity.areaId)) {
            activity.areaText.setText("区域");
            activity.areaText.setTextColor(Color.parseColor("#ff333333"));
            activity.areaId = "-1";

            // The tag is removed and nulled, so the next pick adds a new one.
            if (activity.areaTag != null) {
                activity.mDeleteButtonView
                        .removeButton(activity.areaTag);
                activity.areaTag = null;
            }
        } else {
            activity.areaText.setText(activity.areaId);
            activity.areaText.setTextColor(Color.parseColor("#ff19acca"));

            // Each filter keeps one tag. The first pick adds it with type 1, and later picks only
            // change its text.
            if (activity.areaTag == null) {
                activity.areaTag = activity.mDeleteButtonView
                        .addButton(activity.areaId, 1);
            } else {
                activity.areaTag.setDeleteText(activity.areaId);
            }
        }

        activity.pageIndex = 0;
        activity.loadHouses();
    }
}
