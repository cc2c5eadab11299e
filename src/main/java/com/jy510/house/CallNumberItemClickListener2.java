package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;

/**
 * Dials the number for the tapped row and closes the list dialog.
 */
class CallNumberItemClickListener2 implements AdapterView.OnItemClickListener {

	final CallPhoneClickListener2 owner;

	private final CommonDialog dialog;
	private final String[] numbers;

	CallNumberItemClickListener2(CallPhoneClickListener2 owner, CommonDialog dialog, String[] numbers) {
		this.owner = owner;
		this.dialog = dialog;
		this.numbers = numbers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		// Position indexes numbers directly. It dials at once when the call-phone permission is
		// granted, else opens the dialer.
		Intent intent = new Intent(CommonUtils.callAction(owner.activity), Uri.parse("tel:"
				+ numbers[position]));
		owner.activity.startActivity(intent);
	}

}
