/*
 * Opens CopyHouseBaseActivity for the one listing captured at construction, sending that listing's
 * fyid and the database name jy510_esf_backup as extras, so a listener always opens the listing it
 * was built with.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class BackUpCopyClickListener implements View.OnClickListener {
    final SourceBackUpActivity.HouseAdapter adapter;
    private final MyHouseInfo house;

    BackUpCopyClickListener(SourceBackUpActivity.HouseAdapter houseadapter, MyHouseInfo myhouseinfo) {
        this.adapter = houseadapter;
        house = myhouseinfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity, com.jy510.house.CopyHouseBaseActivity.class);
        intent.setFlags(0x4000000);
        intent.putExtra("fyid", house.getFyid());
        // BackUpHouseClickListener sends the same database name when it opens the detail screen.
        intent.putExtra("databaseName", "jy510_esf_backup");
        this.adapter.activity.startActivity(intent);
    }
}
