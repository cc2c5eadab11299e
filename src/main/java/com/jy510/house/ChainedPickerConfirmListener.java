/*
 * Confirms the primary-school picker. It copies the selected text into primarySchoolView,
 * dismisses the picker, and right away opens the middle-school picker at the bottom centre of
 * lvMain, so the two picks are made in sequence.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class ChainedPickerConfirmListener implements View.OnClickListener{
    final SourceHouseBaseActivity activity;

    ChainedPickerConfirmListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.primarySchoolView.setText(this.activity.primarySchoolPopup.getSelectedText());
            this.activity.primarySchoolPopup.dismiss();
            this.activity.middleSchoolPopup.showAtLocation(this.activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
