/*
 * Applies the sort choice from the more popup: the index becomes sortType, a type 4 tag and the
 * header label follow it, and the list reloads from the first page.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.ArrayPopWindow;

/**
 * 排序筛选
 *
 */
class SortFilterListener implements ArrayPopWindow.OnArrayValueSelectedListener {

    final HouseMarketActivity activity;

    SortFilterListener(HouseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(String value) {
        activity.morePopup.dismiss();
        activity.sortType = activity.morePopup.getSelectedIndex() + "";
        // "0" is the default order, so its tag is removed and the header shows 排序 again in its
        // default colour.
        if (activity.sortType.equals("0")) {
            if (activity.moreTag != null) {
                activity.deleteButtonView.removeButton(activity.moreTag);
                activity.moreTag = null;
            }
            // 恢复主文本显示
            activity.moreText.setText("排序");
            activity.moreText.setTextColor(Color.parseColor("#ff333333"));
        } else {
            // A tag is created once and then only relabeled.
            if (activity.moreTag == null) {
                activity.moreTag = activity.deleteButtonView
                        .addButton(value, 4);
            } else {
                activity.moreTag.setDeleteText(value);
            }
            activity.moreText.setText(value);
            activity.moreText.setTextColor(Color.parseColor("#ff19acca"));
        }

        activity.pageIndex = 0;
        activity.loadHouses();
    }
}
