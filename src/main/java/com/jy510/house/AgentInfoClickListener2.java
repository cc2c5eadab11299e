/*
 * Click handler for a listing published by an agent. When the publisher type contains the agent
 * marker, it builds name, company and address lines and shows them in a CommonDialog with a
 * dismiss button.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonDialog;

/**
 * 中介发布的房源：点发布人头像显示中介人员信息
 */
class AgentInfoClickListener2 implements View.OnClickListener {

	final OldHouseDetailActivity activity;

	AgentInfoClickListener2(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reads getFbrlx, which must not be null here, or contains throws.
		if (activity.detailInfo.getFbrlx().contains("中介")) {
			String content = "";
			content += "姓名：" + activity.detailInfo.getLxr() + ";";
			content += "公司：" + activity.detailInfo.getGsmc() + ";";
			content += "地址：" + activity.detailInfo.getGsdz() + ";";
			// Each entry ends with ';', so the split yields three items; a null field shows as the
			// text "null".
			String[] items = content.split(";");
			CommonDialog dialog = new CommonDialog.Builder(activity)
					.setTitle("中介人员信息")
					.setItems(items, null)
					.setNegativeButton("确定", new OldHouseDialogDismissListener(activity))
					.create();
			dialog.show();
		}
	}

}
