/*
 * Applies a price choice from PriceRangePopWindow to the rent-house list. Index 0 resets the price
 * filter. Any other choice shows the label, parses priceMinId and priceMaxId from its text, and
 * adds or renames the type-2 filter tag. Every choice then resets pageIndex to 0 and reloads
 * houses.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

/**
 * The price select listener
 */
class RentHousePriceListener implements PriceRangePopWindow.OnPriceValueSelectedListener {

    final RentHouseActivity activity;

    /**
     * Construct RentHousePriceListener
     * @param _activity The activity
     */
    RentHousePriceListener(RentHouseActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onValueSelected(String value) {
        activity.pricePopWindow.dismiss();
        activity.priceText.setText(value);

        // Index 0 means no limit: both bounds become "-1", the label returns to grey "价格" and the
        // tag is removed.
        if (activity.pricePopWindow.getSelectedIndex() == 0) {
            activity.priceText.setText("价格");
            activity.priceText.setTextColor(Color.parseColor("#ff333333"));
            activity.priceMinId = "-1";
            activity.priceMaxId = "-1";

            if (activity.priceTag != null) {
                activity.mDeleteButtonView.removeButton(
                        activity.priceTag);
                activity.priceTag = null;
            }
        } else {
            activity.priceText.setText(value);
            activity.priceText.setTextColor(Color.parseColor("#ff19acca"));

            if (value.contains("-")) {
                // A range label loses its last character before the split. For example, "800-1500"
                // plus one trailing character gives min "800" and max "1500". The "-" test runs
                // before the "上" and "下" tests.
                String tmp = value.substring(0, value.length() - 1);
                activity.priceMinId = tmp.split("-")[0];
                activity.priceMaxId = tmp.split("-")[1];
            } else if (value.contains("上")) {
                // Open-ended labels lose their last three characters. "3000" plus three trailing
                // characters gives min "3000" and max "-1". A label with none of these markers
                // leaves both bounds as they were.
                activity.priceMinId = value.substring(0, value.length() - 3);
                activity.priceMaxId = "-1";
            } else if (value.contains("下")) {
                activity.priceMinId = "-1";
                activity.priceMaxId = value.substring(0, value.length() - 3);
            }

            // The first non-default pick adds the tag, and later picks rename it.
            if (activity.priceTag == null) {
                activity.priceTag = activity.mDeleteButtonView
                        .addButton(value, 2);
            } else {
                activity.priceTag.setDeleteText(value);
            }
        }

        activity.pageIndex = 0;
        activity.loadHouses();
    }
}
