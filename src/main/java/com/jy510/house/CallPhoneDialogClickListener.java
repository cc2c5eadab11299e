/*
 * Builds and shows a dialog that lists the contact numbers of the loaded house detail, one row per
 * comma-separated entry of lxdh. Row taps go to CallPhoneDialogItemListener, which is given the
 * same phoneNumbers array the rows were built from, so a row position indexes straight into it.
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

/**
 * 拨打电话：把 lxdh 中逗号分隔的号码列在对话框中，点一行即拨号
 */
class CallPhoneDialogClickListener implements View.OnClickListener {

	/**
	 * Owning detail screen: it supplies detailInfo and is the context for the list, the layout and
	 * the dialog.
	 */
	final OldHouseDetailActivity activity;

	CallPhoneDialogClickListener(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// With no detail loaded, or a null or empty lxdh, nothing happens. Example: "A,B" splits
		// into two rows, A and B.
		if (activity.detailInfo != null && activity.detailInfo.getLxdh() != null
				&& activity.detailInfo.getLxdh().length() > 0) {
			String[] phoneNumbers = activity.detailInfo.getLxdh().split(",");
			LinearLayout layout = new LinearLayout(activity);
			layout.setLayoutParams(new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT));
			ListView listView = new ListView(activity);
			listView.setFadingEdgeLength(0);
			// 每个号码一行，行号即 phoneNumbers 的下标
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			for (int i = 0; i < phoneNumbers.length; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("tv_lxdh", phoneNumbers[i]);
				data.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(activity, data,
					R.layout.listview_call_item, new String[] { "tv_lxdh" },
					new int[] { R.id.tv_lxdh });
			listView.setAdapter(adapter);
			layout.addView(listView);
			// The cancel button uses OldHouseDialogDismissListener, which only dismisses the
			// dialog.
			CommonDialog dialog = new CommonDialog.Builder(activity)
					.setTitle("拨打电话咨询")
					.setContentView(layout)
					.setNegativeButton("取消", new OldHouseDialogDismissListener(activity))
					.create();
			dialog.show();
			// The item listener is attached after show(). A tap on row 1 dials phoneNumbers[1].
			listView.setOnItemClickListener(new CallPhoneDialogItemListener(this,
					dialog, phoneNumbers));
		}
	}

}
