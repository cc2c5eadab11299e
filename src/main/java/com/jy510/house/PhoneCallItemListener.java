/*
 * Handles a tap on a number listed in a dialog. It closes the dialog and starts the chosen number
 * as a tel: URI, using the action chosen by CommonUtils.callAction.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;

class PhoneCallItemListener implements AdapterView.OnItemClickListener {

	final NewHouseDetailActivity activity;
	private final CommonDialog dialog;
	private final String[] phoneNumbers;
	
	PhoneCallItemListener(NewHouseDetailActivity activity, CommonDialog dialog, String[] phoneNumbers) {
		this.activity = activity;
		this.dialog = dialog;
		this.phoneNumbers = phoneNumbers;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		this.dialog.dismiss();
		String number = phoneNumbers[position];
		// Each 转 becomes a comma, which dialers treat as a pause, so the digits after it are sent
		// after the main number connects.
		String toNumber = phoneNumbers[position].replace("转", ",");
		// Dials directly when CALL_PHONE is granted, else opens the dialer.
		Intent dialIntent =  new Intent(CommonUtils.callAction(activity), Uri.parse("tel:" + toNumber));
		activity.startActivity(dialIntent);
	}
}
