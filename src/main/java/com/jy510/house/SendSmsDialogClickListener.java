/*
 * Builds an SMS dialog from the contact field. The comma-separated lxdh value is split, entries
 * failing CommonUtils.isPhoneNumber are dropped, and the rest fill a one-column SimpleAdapter in a
 * CommonDialog that has only a cancel button. Row taps go to SendSmsDialogItemListener. Nothing
 * happens when detailInfo or lxdh is null or empty.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送短信：只列出 lxdh 中的手机号码，点一行即打开短信
 */
class SendSmsDialogClickListener implements View.OnClickListener {

	final OldHouseDetailActivity activity;

	SendSmsDialogClickListener(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (activity.detailInfo != null && activity.detailInfo.getLxdh() != null
				&& activity.detailInfo.getLxdh().length() > 0) {
			// e.g. "a,b" gives two candidates; if none pass the check the list is empty but the
			// dialog is still shown.
			String[] phoneNumbers = activity.detailInfo.getLxdh().split(",");
			LinearLayout layout = new LinearLayout(activity);
			layout.setLayoutParams(new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT));
			ListView listView = new ListView(activity);
			listView.setFadingEdgeLength(0);
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			for (int i = 0; i < phoneNumbers.length; i++) {
				if (CommonUtils.isPhoneNumber(phoneNumbers[i])) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("tv_lxdh", phoneNumbers[i]);
					data.add(map);
				}
			}
			SimpleAdapter adapter = new SimpleAdapter(activity, data,
					R.layout.listview_message_item, new String[] { "tv_lxdh" },
					new int[] { R.id.tv_lxdh });
			listView.setAdapter(adapter);
			layout.addView(listView);
			CommonDialog dialog = new CommonDialog.Builder(activity)
					.setTitle("发送短息咨询")
					.setContentView(layout)
					.setNegativeButton("取消", new OldHouseDialogDismissListener(activity))
					.create();
			// The row listener is attached after show() and gets this same dialog, so a row tap
			// dismisses it.
			dialog.show();
			// 行号对应过滤后的 data，而不是 phoneNumbers
			listView.setOnItemClickListener(new SendSmsDialogItemListener(this,
					dialog, data));
		}
	}

}
