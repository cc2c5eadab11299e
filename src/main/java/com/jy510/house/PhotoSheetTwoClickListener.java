/*
 * Opens an action sheet for SourceHouseLogoutBaseTwoActivity's picture grid, offering camera or
 * gallery plus a cancel button, and closing on an outside touch.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.ActionSheet;

class PhotoSheetTwoClickListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity.PictureAdapter holder;

	PhotoSheetTwoClickListener(SourceHouseLogoutBaseTwoActivity.PictureAdapter parent) {
		this.holder = parent;
	}

	// 切换actionsheet风格
	@Override
	public void onClick(View v) {
		// The theme is switched before createBuilder() so the sheet is built under ActionSheetStyleIOS7.
		holder.owner.setTheme(R.style.ActionSheetStyleIOS7);
		// The PictureAdapter is registered as the sheet listener, so the tapped button reaches the
		// adapter rather than the owning activity.
		ActionSheet.createBuilder(holder.owner, holder.owner.getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("照相机拍照", "从相册中选取")
				.setCancelableOnTouchOutside(true)
				.setListener(holder).show();
	}

}
