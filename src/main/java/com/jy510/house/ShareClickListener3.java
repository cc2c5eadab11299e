/*
 * Once detailInfo is loaded, passes the shown house to CommonUtils.showShare. The text is bz and
 * fwss joined by a space, sent with the share title, url and picture. Before detailInfo is loaded,
 * a tap does nothing.
 */
package com.jy510.house;

import android.view.View;

	class ShareClickListener3 implements View.OnClickListener {

		final OldHouseDetailActivity activity;
		
		ShareClickListener3(OldHouseDetailActivity oldhousedetailactivity) {
			super();
			this.activity = oldhousedetailactivity;
		}
		
		@Override
		public void onClick(View view) {
			if (activity.detailInfo != null) {
				// share title, content, link and picture
		     com.jy510.util.CommonUtils.showShare(activity,
						activity.detailInfo.getSharetitle(),
						activity.detailInfo.getBz() + " "
								+ activity.detailInfo.getFwss(),
						activity.detailInfo.getUrl(), activity.detailInfo.getPicture());
			}
	}

}
