/*
 * Handles a tap on a number row: dismisses the dialog, then starts an ACTION_SENDTO intent with a
 * smsto: URI for that number and the detail's sendcontent as sms_body.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.util.CommonDialog;

import java.util.List;
import java.util.Map;

/**
 * 给所点的号码发短信（内容取 sendcontent）并关闭号码对话框
 */
class SendSmsDialogItemListener implements AdapterView.OnItemClickListener {

	final SendSmsDialogClickListener owner;

	private final CommonDialog dialog;
	/**
	 * The same filtered list the adapter shows, so the tapped position indexes it directly; the
	 * raw lxdh split would be out of step once any entry is dropped.
	 */
	private final List<Map<String, String>> recipients;

	SendSmsDialogItemListener(SendSmsDialogClickListener owner, CommonDialog dialog,
			List<Map<String, String>> recipients) {
		this.owner = owner;
		this.dialog = dialog;
		this.recipients = recipients;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
				+ recipients.get(position).get("tv_lxdh")));
		intent.putExtra("sms_body", owner.activity.detailInfo.getSendcontent());
		owner.activity.startActivity(intent);
	}

}
