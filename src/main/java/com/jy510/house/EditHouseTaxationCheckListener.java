/*
 * Stores the chosen tax option in the edit activity's taxationType: radio1_TaxationMoney gives "1"
 * and radio2_TaxationMoney gives "2". Any other id leaves taxationType as it was.
 */
package com.jy510.house;

import android.widget.RadioGroup;

class EditHouseTaxationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditHouseBaseActivity activity;

    EditHouseTaxationCheckListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio1_TaxationMoney:
                activity.taxationType = "1";
                break;
            case R.id.radio2_TaxationMoney:
                activity.taxationType = "2";
                break;
        }
    }
}
