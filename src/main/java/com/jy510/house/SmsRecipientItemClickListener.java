/*
 * Handles a tap in the SMS recipient list: it dismisses the dialog and opens an SMS composer
 * addressed to the tapped number, with the body prefilled.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.util.CommonDialog;

import java.util.List;
import java.util.Map;

class SmsRecipientItemClickListener implements AdapterView.OnItemClickListener {

	final SmsClickListener owner;

	private final CommonDialog dialog;
	private final List recipients;

	SmsRecipientItemClickListener(SmsClickListener owner, CommonDialog dialog, List recipients) {
		this.owner = owner;
		this.dialog = dialog;
		this.recipients = recipients;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		// The recipient list is the same map list the adapter shows, so the position picks the row
		// that was tapped.
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) recipients
				.get(position);
		// ACTION_SENDTO with an "smsto:" URI addresses the message, and the "sms_body" extra
		// prefills it with the house's sendcontent.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
				+ map.get("tv_lxdh")));
		intent.putExtra("sms_body", owner.activity.houseDetail.getSendcontent());
		owner.activity.startActivity(intent);
	}

}
