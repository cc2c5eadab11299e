/*
 * Stores the chosen tax option in the copy-house activity's priceType: radio1_TaxationMoney gives
 * "1" and radio2_TaxationMoney gives "2". Any other id leaves priceType as it was.
 */
package com.jy510.house;

import android.widget.RadioGroup;

class CopyHouseTaxationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CopyHouseBaseActivity activity;

    CopyHouseTaxationCheckListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio1_TaxationMoney:
                activity.priceType = "1";
                break;
            case R.id.radio2_TaxationMoney:
                activity.priceType = "2";
                break;
        }
    }
}
