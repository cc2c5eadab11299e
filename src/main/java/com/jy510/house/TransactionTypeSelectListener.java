/*
 * Confirms the transaction-type popup and reshapes the form to match. The chosen text fills
 * typeView, switches which price and option rows are visible, is kept as transactionType, and
 * makes up the screen title.
 */
package com.jy510.house;

import android.view.View;

class TransactionTypeSelectListener implements View.OnClickListener{
    final SourceHouseBaseActivity activity;
    TransactionTypeSelectListener(SourceHouseBaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.typeView.setText(this.activity.typePopup.getSelectedText());
        this.activity.typePopup.dismiss();

        // "出售" or "求购" shows lzlLayout, taxationLayout and sellPriceView and hides rentPriceView.
        // Any other choice does the reverse and also resets priceType to "0", replacing what
        // TaxationRadioListener set.
        if ("出售".equals(this.activity.typePopup.getSelectedText())
                || "求购".equals(this.activity.typePopup.getSelectedText())) {
            this.activity.lzlLayout.setVisibility(View.VISIBLE);
            this.activity.taxationLayout.setVisibility(View.VISIBLE);
            this.activity.sellPriceView.setVisibility(View.VISIBLE);
            this.activity.rentPriceView.setVisibility(View.GONE);

        } else {
            this.activity.lzlLayout.setVisibility(View.GONE);
            this.activity.taxationLayout.setVisibility(View.GONE);
            this.activity.sellPriceView.setVisibility(View.GONE);
            this.activity.rentPriceView.setVisibility(View.VISIBLE);
            this.activity.priceType = "0";
        }

        // The title is "发布" plus the choice, e.g. "出售" gives "发布出售".
        this.activity.transactionType = this.activity.typePopup.getSelectedText();
        this.activity.titleView.setText("发布" + this.activity.typePopup.getSelectedText());
    }
}
