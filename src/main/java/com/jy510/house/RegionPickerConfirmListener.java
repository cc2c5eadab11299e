/*
 * Confirms the area popup. The selected key goes into areaView, and when the community text is one
 * of the two listed names, locationInput also gets community plus the key in brackets.
 */
package com.jy510.house;

import android.view.View;

class RegionPickerConfirmListener implements View.OnClickListener {
    final SourceHouseBaseActivity activity;

    RegionPickerConfirmListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.areaView.setText(this.activity.areaPopup.getSelectedKey());
        if (this.activity.communityView.getText().equals("江阴市区") || this.activity.communityView.getText().equals("江阴乡镇")) {
            // For example, community "江阴乡镇" with key "K" gives "江阴乡镇(K)".
            this.activity.locationInput.setText(this.activity.communityView.getText() + "(" + this.activity.areaPopup.getSelectedKey() + ")");
        }
        this.activity.areaPopup.dismiss();
    }
}
