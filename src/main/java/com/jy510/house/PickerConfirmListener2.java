/*
 * Last step of the school chain that ChainedPickerConfirmListener starts: it writes the
 * middle-school choice into middleSchoolView and closes the popup, with nothing further opened.
 */
package com.jy510.house;

import android.view.View;

class PickerConfirmListener2 implements View.OnClickListener{
    final SourceHouseBaseActivity activity;

    PickerConfirmListener2(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.middleSchoolView.setText(this.activity.middleSchoolPopup.getSelectedText());
            this.activity.middleSchoolPopup.dismiss();
    }
}
