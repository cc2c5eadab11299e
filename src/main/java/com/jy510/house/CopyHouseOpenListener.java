/*
 * Opens CopyHouseBaseActivity for one row of the deleted-house list, passing the row's fyid and
 * the database name "jy510_esf_delete" as extras.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class CopyHouseOpenListener implements View.OnClickListener{
    final  SourceDeletedActivity.HouseAdapter adapter;
    private final MyHouseInfo info;
    CopyHouseOpenListener(SourceDeletedActivity.HouseAdapter adapter, MyHouseInfo info) {
        this.adapter = adapter;
        this.info=info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity, CopyHouseBaseActivity.class);
        // With CLEAR_TOP, if a CopyHouseBaseActivity already exists in the task, every activity
        // above it is closed rather than a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fyid", info.getFyid());
        intent.putExtra("databaseName", "jy510_esf_delete");
        this.adapter.activity.startActivity(intent);
    }
}
