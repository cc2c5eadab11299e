/*
 * Applies an area-size choice from PriceRangePopWindow to the rent-house list. Index 0 resets the
 * size filter. Any other choice shows the label, derives spaceMinId and spaceMaxId from its text,
 * and adds or renames the type-3 filter tag. Each choice then resets pageIndex to 0 and reloads
 * houses.
 */
package com.jy510.house;

import android.graphics.Color;

import com.jy510.popwindow.PriceRangePopWindow;

/**
 * The space select listener
 */
class RentHouseSizeListener implements PriceRangePopWindow.OnPriceValueSelectedListener {

    final RentHouseActivity activity;

    /**
     * Construct RentHouseSizeListener
     * @param _activity The activity
     */
    RentHouseSizeListener(RentHouseActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onValueSelected(String value) {
        activity.spacePopWindow.dismiss();
        activity.spaceText.setText(value);

        // Index 0 means no limit: both bounds become "-1", the label goes back to grey "面积" and
        // any tag is removed and nulled.
        if (activity.spacePopWindow.getSelectedIndex() == 0) {
            activity.spaceText.setText("面积");
            activity.spaceText.setTextColor(Color.parseColor("#ff333333"));
            activity.spaceMinId = "-1";
            activity.spaceMaxId = "-1";

            if (activity.spaceTag != null) {
                activity.mDeleteButtonView
                        .removeButton(activity.spaceTag);
                activity.spaceTag = null;
            }
        } else {
            activity.spaceText.setText(value);
            activity.spaceText.setTextColor(Color.parseColor("#ff19acca"));

            if (value.contains("-")) {
                // A range label drops its last character and is split on "-". For example, "50-90"
                // plus one trailing character yields min "50" and max "90".
                String tmp = value.substring(0, value.length() - 1);
                activity.spaceMinId = tmp.split("-")[0];
                activity.spaceMaxId = tmp.split("-")[1];
            } else if (value.contains("上")) {
                // A label with "上" keeps all but its last three characters as the minimum and
                // leaves the maximum open; "下" does the reverse. A label with no marker keeps the
                // earlier bounds.
                activity.spaceMinId = value
                        .substring(0, value.length() - 3);
                activity.spaceMaxId = "-1";
            } else if (value.contains("下")) {
                activity.spaceMinId = "-1";
                activity.spaceMaxId = value
                        .substring(0, value.length() - 3);
            }

            // Only one size tag exists at a time: it is added on the first pick and its text is
            // updated afterwards.
            if (activity.spaceTag == null) {
                activity.spaceTag = activity.mDeleteButtonView
                        .addButton(value, 3);
            } else {
                activity.spaceTag.setDeleteText(value);
            }
        }

        activity.pageIndex = 0;
        activity.loadHouses();
    }
}
