/*
 * Opens an action sheet with three buttons: Cancel, take with camera and choose from album. The
 * picture adapter is registered as the listener that receives the choice.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.ActionSheet;

class CopyHouseTwoPhotoSheetListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity.PictureAdapter owner;

    CopyHouseTwoPhotoSheetListener(CopyHouseBaseTwoActivity.PictureAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The style is applied to the activity before the sheet is built from it.
        owner.activity.setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(owner.activity,
                owner.activity.getSupportFragmentManager()).setCancelButtonTitle("取消")
                .setOtherButtonTitles("照相机拍照", "从相册中选取").setCancelableOnTouchOutside(true)
                .setListener(owner).show();
    }
}
