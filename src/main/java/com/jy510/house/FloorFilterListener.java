/*
 * Applies the floor choice from the level popup: it stores the selected index, updates the header
 * label and a type 3 filter tag, then reloads from the first page.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.ArrayPopWindow;

/**
 * 楼层筛选
 *
 */
class FloorFilterListener implements ArrayPopWindow.OnArrayValueSelectedListener {

    final HouseMarketActivity activity;

    FloorFilterListener(HouseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(String value) {
        activity.levelPopup.dismiss();
        // floorIndex holds the index as text, so "0" is the no-limit entry and the third row gives
        // "2".
        activity.floorIndex = activity.levelPopup.getSelectedIndex() + "";
        if (activity.levelPopup.getSelectedIndex() == 0) {
            // 重新显示楼层
            activity.levelText.setText("楼层");
            activity.levelText.setTextColor(Color.parseColor("#ff333333"));

            if (activity.levelTag != null) {
                activity.deleteButtonView.removeButton(activity.levelTag);
                activity.levelTag = null;
            }
        } else {
            activity.levelText.setText(value);
            activity.levelText.setTextColor(Color.parseColor("#ff19acca"));

            // A tag is created once and then only relabeled, so repeated picks never stack tags.
            if (activity.levelTag == null) {
                activity.levelTag = activity.deleteButtonView
                        .addButton(value, 3);
            } else {
                activity.levelTag.setDeleteText(value);
            }
        }

        activity.pageIndex = 0;
        activity.loadHouses();
    }
}
