/*
 * Applies the price choice from the price popup: it updates the header label, the min and max
 * price sent to the query and a removable type 1 filter tag, then reloads from the first page.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

/**
 * 价格筛选
 *
 */
class PriceFilterListener implements PriceRangePopWindow.OnPriceValueSelectedListener {

    final HouseMarketActivity activity;

    PriceFilterListener(HouseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(String value) {
        activity.pricePopup.dismiss();
        // Index 0 is the no-limit entry, and "-1" marks an open bound.
        if (activity.pricePopup.getSelectedIndex() == 0) {
            // 重新显示价格
            activity.priceText.setText("价格");
            activity.priceText.setTextColor(Color.parseColor("#ff333333"));

            // 重置最大和最小价格为-1
            activity.priceMin = "-1";
            activity.priceMax = "-1";

            if (activity.priceTag != null) {
                activity.deleteButtonView.removeButton(activity.priceTag);
                activity.priceTag = null;
            }
        } else {
            activity.priceText.setText(value);
            activity.priceText.setTextColor(Color.parseColor("#ff19acca"));

            // 将当前选择的价格信息写入最大和最小值中
            if (value.contains("-")) {
                // One trailing unit character is cut, so "100-200" followed by one unit character
                // gives min "100" and max "200".
                String price_temp = value.substring(0,
                        value.length() - 1);
                activity.priceMin = price_temp.split("-")[0];
                activity.priceMax = price_temp.split("-")[1];
            } else if (value.contains("上")) {
                // Both the 上 and 下 forms lose three trailing characters, which leaves the bound's
                // number; a value in neither form keeps the old bounds.
                activity.priceMin = value.substring(0,
                        value.length() - 3);
                activity.priceMax = "-1";
            } else if (value.contains("下")) {
                activity.priceMin = "-1";
                activity.priceMax = value.substring(0,
                        value.length() - 3);
            }

            // The tag is made once and then only relabeled.
            if (activity.priceTag == null) {
                activity.priceTag = activity.deleteButtonView.addButton(value, 1);
            } else {
                activity.priceTag.setDeleteText(value);
            }
        }

        activity.pageIndex = 0;
        activity.loadHouses();
    }
}
