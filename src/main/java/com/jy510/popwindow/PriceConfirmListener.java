/*
 * Handles the confirm button of a PriceRangePopWindow. It turns the trimmed min and max fields
 * into one label and reports it through the popup's callback. The unit depends on the popup's
 * type: 1 for 万, 2 for 元, any other value for ㎡. Reporting a typed range also sets the index to
 * -1, which clears the list's check mark.
 */
package com.jy510.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

class PriceConfirmListener implements View.OnClickListener {
	final PriceRangePopWindow popup;
	private final Activity activity;

	PriceConfirmListener(PriceRangePopWindow popWindow, Activity context) {
		activity = context;
		popup = popWindow;
	}

	@Override
	public void onClick(View v) {
		String min = popup.minEdit.getText().toString().trim();
		String max = popup.maxEdit.getText().toString().trim();
		// When both fields are empty after trimming, a prompt is shown and nothing is reported.
		if (min.equals("") && max.equals("")) {
			Toast.makeText(activity, "请输入最小值和最大值", Toast.LENGTH_LONG).show();
		} else if (min.equals("")) {
			// Only max is given: type 1 with "500" reports "500万以下". The text is not parsed, so
			// any entry passes through.
			popup.setSelectedIndex(-1);
			if (popup.type == 1) {
				popup.callback.onValueSelected(max + "万以下");
			} else if (popup.type == 2) {
				popup.callback.onValueSelected(max + "元以下");
			} else {
				popup.callback.onValueSelected(max + "㎡以下");
			}
		} else if (max.equals("")) {
			popup.setSelectedIndex(-1);
			if (popup.type == 1) {
				popup.callback.onValueSelected(min + "万以上");
			} else if (popup.type == 2) {
				popup.callback.onValueSelected(min + "元以上");
			} else {
				popup.callback.onValueSelected(min + "㎡以上");

			}
		} else {
			// Both are given: they must parse as integers with min below max. For example, "100"
			// and "300" with type 1 give "100-300万", while "300" and "100", "abc", or a decimal
			// show an error toast and return.
			try {
				if (Integer.parseInt(min) >= Integer.parseInt(max)) {
					Toast.makeText(activity, "请输入正确的最小值和最大值", Toast.LENGTH_LONG).show();
					return;
				}
			} catch (NumberFormatException e) {
				Toast.makeText(activity, "请输入正确的最小值和最大值", Toast.LENGTH_LONG).show();
				return;
			}
			if (popup.callback != null) {
				popup.setSelectedIndex(-1);
				if (popup.type == 1) {
					popup.callback.onValueSelected(min + "-" + max + "万");
				} else if (popup.type == 2) {
					popup.callback.onValueSelected(min + "-" + max + "元");
				} else {
					popup.callback.onValueSelected(min + "-" + max + "㎡");
				}
			}
		}
	}

}
