/*
 * Opens the share sheet for the loaded house with its title, description, page URL and picture.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;

class ShareClickListener4 implements View.OnClickListener {

	final RentHouseDetailActivity activity;

	ShareClickListener4(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.houseDetail != null) {
			// Nothing happens before the detail loads. The description is bz and fwss joined by
			// two spaces.
			CommonUtils.showShare(
					activity,
					activity.houseDetail.getSharetitle(),
					activity.houseDetail.getBz() + "  "
							+ activity.houseDetail.getFwss(),
					activity.houseDetail.getUrl(),
					activity.houseDetail.getPicture());
		}
	}

}
