/*
 * Opens HouseDetailActivity for the listing captured at construction, going through the adapter's
 * context field, while the copy listener uses the activity field.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class BackUpHouseClickListener implements View.OnClickListener {
    final SourceBackUpActivity.HouseAdapter adapter;
    private final MyHouseInfo house;

    BackUpHouseClickListener(SourceBackUpActivity.HouseAdapter houseadapter, MyHouseInfo myhouseinfo) {
        this.adapter = houseadapter;
        house = myhouseinfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The adapter's context (the activity) serves as the Context for both setClass and startActivity.
        intent.setClass(this.adapter.context, com.jy510.house.HouseDetailActivity.class);
        intent.setFlags(0x4000000);
        // The key names differ from the copy listener: fyid goes under id here, and the listing's
        // fylx goes under fwlx.
        intent.putExtra("id", house.getFyid());
        intent.putExtra("fwlx", house.getFylx());
        intent.putExtra("databaseName", "jy510_esf_backup");
        this.adapter.context.startActivity(intent);
    }
}
