/*
 * Closes the dialog on the market detail screen when its button is pressed; which button it was is
 * not checked.
 */
package com.jy510.house;

import android.content.DialogInterface;

class MarketDetailDismissListener implements DialogInterface.OnClickListener {

    final HouseMarketDetailActivity activity;

    MarketDetailDismissListener(HouseMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
