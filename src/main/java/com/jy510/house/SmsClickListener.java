/*
 * Shows a dialog listing the detail's lxdh numbers that pass CommonUtils.isPhoneNumber. A tapped
 * row opens an SMS composer to that number through SmsRecipientItemClickListener. Cancel is
 * handled by SmsDialogDismissListener.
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

class SmsClickListener implements View.OnClickListener {

	final RentHouseDetailActivity activity;

	SmsClickListener(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		// Nothing happens until the detail has loaded and lxdh is non-empty.
		if (activity.houseDetail != null) {
			if (activity.houseDetail.getLxdh() != null
					&& activity.houseDetail.getLxdh().length() > 0) {
				String phoneContent = activity.houseDetail.getLxdh();
				String[] phoneNumbers = phoneContent.split(",");
				LinearLayout layout = new LinearLayout(activity);
				layout.setLayoutParams(new ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));
				ListView mListView = new ListView(activity);
				mListView.setFadingEdgeLength(0);
				List<Map<String, String>> mMapList = new ArrayList<Map<String, String>>();
				for (int i = 0; i < phoneNumbers.length; i++) {
					// Unlike the call dialog, pieces that fail isPhoneNumber are dropped, so row
					// positions can differ from phoneNumbers indices. For example, in "a,b" where
					// only b passes, b is row 0. If no piece passes, the dialog shows an empty
					// list.
					if (CommonUtils.isPhoneNumber(phoneNumbers[i])) {
						Map<String, String> mMap = new HashMap<String, String>();
						mMap.put("tv_lxdh", phoneNumbers[i]);
						mMapList.add(mMap);
					}
				}
				// The rows use listview_message_item, with the number bound to R.id.tv_lxdh.
				SimpleAdapter mAdapter = new SimpleAdapter(activity, mMapList,
						R.layout.listview_message_item,
						new String[] { "tv_lxdh" }, new int[] { R.id.tv_lxdh });
				mListView.setAdapter(mAdapter);
				layout.addView(mListView);
				CommonDialog.Builder mBuilder = new CommonDialog.Builder(activity)
						.setTitle("发送短息咨询")
						.setContentView(layout)
						.setNegativeButton("取消", new SmsDialogDismissListener(this));
				CommonDialog mDialog = mBuilder.create();
				mDialog.show();
				// The filtered mMapList is passed rather than phoneNumbers, so the row position
				// and the recipient always match.
				mListView
						.setOnItemClickListener(new SmsRecipientItemClickListener(
								this, mDialog, mMapList));
			}
		}
	}
}
