/*
 * Opens an action sheet offering the camera or the album as the photo source, with the picture
 * adapter handling the chosen button.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.ActionSheet;

/**
 * 上传图片图标点击Listener
 *
 */
class PictureSourceClickListener implements View.OnClickListener {

    final EditHouseBaseTwoActivity.PictureAdapter adapter;

    PictureSourceClickListener(EditHouseBaseTwoActivity.PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The theme is set before the sheet is built so that the sheet picks up the
        // ActionSheetStyleIOS7 style.
        adapter.activity.setTheme(R.style.ActionSheetStyleIOS7);
        // 弹出选择菜单框
        ActionSheet.createBuilder(adapter.activity, adapter.activity.getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("照相机拍照", "从相册中选取")
                .setCancelableOnTouchOutside(true)
                .setListener(adapter).show();
    }
}
