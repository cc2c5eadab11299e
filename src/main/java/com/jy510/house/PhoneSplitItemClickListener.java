/*
 * Dials the number behind a tapped row of the market detail phone dialog, closing the dialog
 * first.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;

/**
 * 拨号操作
 *
 */
class PhoneSplitItemClickListener implements AdapterView.OnItemClickListener {

    final HouseMarketDetailActivity activity;
    private final CommonDialog dialog;
    private final String[] phones;

    PhoneSplitItemClickListener(HouseMarketDetailActivity activity, CommonDialog dialog, String[] phones) {
        this.activity = activity;
        this.dialog = dialog;
        this.phones = phones;
    }

    @Override
    public void onItemClick(AdapterView<?> adpterView, View view,
                            int position, long id) {
        // position indexes phones directly, so the rows must be in the array's order.
        dialog.dismiss();

        // "转" becomes a comma, the dial pause, so "12345678转801" is sent as tel:12345678,801 and
        // the extension is dialed after the pause.
        String str = phones[position].replace("转", ",");

        Intent intent = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:"
                + str));
        activity.startActivity(intent);
    }
}
