/*
 * Applies the chosen listing type on the edit screen. It shows the type, switches which price and
 * option blocks are visible, and records houseType and the title.
 */
package com.jy510.house;

import android.view.View;

class EditHouseTypeSelectListener implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHouseTypeSelectListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.typeView.setText(activity.typePopup.getSelectedText());
        activity.typePopup.dismiss();
        // "出售" (sell) and "求购" (wanted to buy) show the lzl, tax and sale-price blocks and hide
        // the rent price.
        if ("出售".equals(activity.typePopup.getSelectedText())
                || "求购".equals(activity.typePopup.getSelectedText())) {
            activity.lzlLayout.setVisibility(View.VISIBLE);
            activity.taxationMoneyLayout.setVisibility(View.VISIBLE);
            activity.sellPriceView.setVisibility(View.VISIBLE);
            activity.rentPriceView.setVisibility(View.GONE);
        } else {
            activity.lzlLayout.setVisibility(View.GONE);
            activity.taxationMoneyLayout.setVisibility(View.GONE);
            activity.sellPriceView.setVisibility(View.GONE);
            activity.rentPriceView.setVisibility(View.VISIBLE);
            // Other types also reset taxationType to "0", dropping a tax choice of "1" or "2" made
            // earlier.
            activity.taxationType = "0";
        }
        activity.houseType = activity.typePopup.getSelectedText();
        // The title becomes "发布" (publish) followed by the selected type text.
        activity.titleView.setText("发布" + activity.typePopup.getSelectedText());
    }
}
