/*
 * Lists the detail's lxdh phone numbers in a CommonDialog when the button is clicked. The
 * comma-separated lxdh string is split into one list row per piece and shown through a
 * SimpleAdapter, with Cancel handled by CallDialogDismissListener. After the dialog is shown, the
 * dialog and the raw number array go to CallNumberItemClickListener2, which dials the number in
 * the tapped row.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jy510.util.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CallPhoneClickListener2 implements View.OnClickListener {

	final RentHouseDetailActivity activity;

	CallPhoneClickListener2(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Nothing happens until the detail has loaded and lxdh is non-empty.
		if (activity.houseDetail != null) {
			if (activity.houseDetail.getLxdh() != null
					&& activity.houseDetail.getLxdh().length() > 0) {
				String phoneContent = activity.houseDetail.getLxdh();
				// Every piece is listed without filtering, so row position i always matches
				// phoneNumbers[i], which the item listener relies on. For example, "111,222" gives
				// two rows.
				String[] phoneNumbers = phoneContent.split(",");
				LinearLayout layout = new LinearLayout(activity);
				layout.setLayoutParams(new ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));
				ListView mListView = new ListView(activity);
				mListView.setFadingEdgeLength(0);
				List<Map<String, String>> mMapList = new ArrayList<Map<String, String>>();
				for (int i = 0; i < phoneNumbers.length; i++) {
					Map<String, String> mMap = new HashMap<String, String>();
					mMap.put("tv_lxdh", phoneNumbers[i]);
					mMapList.add(mMap);
				}
				// The "tv_lxdh" key in each row map is bound to the R.id.tv_lxdh view of each list
				// item.
				SimpleAdapter mAdapter = new SimpleAdapter(activity, mMapList,
						R.layout.listview_call_item, new String[] { "tv_lxdh" },
						new int[] { R.id.tv_lxdh });
				mListView.setAdapter(mAdapter);
				layout.addView(mListView);
				CommonDialog.Builder mBuilder = new CommonDialog.Builder(activity)
						.setTitle("拨打电话咨询")
						.setContentView(layout)
						.setNegativeButton("取消", new CallDialogDismissListener(this));
				CommonDialog mDialog = mBuilder.create();
				mDialog.show();
				// The item listener is attached after create() because it needs the built dialog
				// so it can dismiss it.
				mListView
						.setOnItemClickListener(new CallNumberItemClickListener2(
								this, mDialog, phoneNumbers));
			}
		}
	}

}
