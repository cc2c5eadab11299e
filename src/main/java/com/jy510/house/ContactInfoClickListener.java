/*
 * Shows a dialog with the publisher's contact name, company and address, but only for agent
 * listings.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonDialog;

class ContactInfoClickListener implements View.OnClickListener {

	final RentHouseDetailActivity activity;

	ContactInfoClickListener(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog appears only when fbrlx contains the literal "中介". Any other value does
		// nothing, and a null houseDetail or fbrlx throws.
		if (activity.houseDetail.getFbrlx().contains("中介")) {
			String content = "";

			content += "姓名：" + activity.houseDetail.getLxr() + ";";
			content += "公司：" + activity.houseDetail.getGsmc() + ";";
			content += "地址：" + activity.houseDetail.getGsdz() + ";";
			// Each field ends in ";", and split drops the trailing empty piece, so normally there
			// are three rows. A ";" inside a field value adds extra rows.
			String[] msgs = content.split(";");
			CommonDialog.Builder builder = new CommonDialog.Builder(activity);
			builder.setTitle("中介人员信息").setItems(msgs, null)
					.setNegativeButton("确定", new ContactDialogDismissListener(this));
			CommonDialog dialog = builder.create();
			dialog.show();
		}

	}

}
