/*
 * Applies the chosen listing type on the copy-house screen. It shows the type, switches which
 * price and option blocks are visible, and records houseType and the title.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseTypeSelectListener implements View.OnClickListener {
    final CopyHouseBaseActivity activity;

    CopyHouseTypeSelectListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.typeText.setText(activity.typePopup.getSelectedText());
        activity.typePopup.dismiss();
        // "出售" (sell) and "求购" (wanted to buy) show the lzl, tax and sale-price blocks and hide
        // the rent price.
        if ("出售".equals(activity.typePopup.getSelectedText())
                || "求购".equals(activity.typePopup.getSelectedText())) {
            activity.lzlLayout.setVisibility(View.VISIBLE);
            activity.taxationLayout.setVisibility(View.VISIBLE);
            activity.sellPriceText.setVisibility(View.VISIBLE);
            activity.rentPriceText.setVisibility(View.GONE);
        } else {
            activity.lzlLayout.setVisibility(View.GONE);
            activity.taxationLayout.setVisibility(View.GONE);
            activity.sellPriceText.setVisibility(View.GONE);
            activity.rentPriceText.setVisibility(View.VISIBLE);
            // Other types also reset priceType to "0", dropping a tax choice of "1" or "2" made
            // earlier.
            activity.priceType = "0";
        }
        activity.houseType = activity.typePopup.getSelectedText();
        // The title becomes "发布" (publish) followed by the selected type text.
        activity.titleText.setText("发布" + activity.typePopup.getSelectedText());
    }
}
