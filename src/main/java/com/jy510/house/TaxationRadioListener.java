/*
 * Maps radio1_TaxationMoney to priceType "1" and radio2_TaxationMoney to "2"; any other id leaves
 * priceType alone. TransactionTypeSelectListener separately sets priceType to "0" for types
 * outside its two listed values.
 */
package com.jy510.house;

import android.widget.RadioGroup;

class TaxationRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SourceHouseBaseActivity activity;
    TaxationRadioListener(SourceHouseBaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio1_TaxationMoney:
                this.activity.priceType = "1";
                break;
            case R.id.radio2_TaxationMoney:
                this.activity.priceType = "2";
                break;
        }
    }
}
