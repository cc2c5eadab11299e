/*
 * Opens HouseDetailActivity for a deleted listing through the adapter's context. It passes the
 * listing's fyid as "id", its fylx as "fwlx", and "jy510_esf_delete" as databaseName.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class DeletedHouseOpenListener implements View.OnClickListener{
    final  SourceDeletedActivity.HouseAdapter adapter;
    private final MyHouseInfo info;
    DeletedHouseOpenListener(SourceDeletedActivity.HouseAdapter adapter, MyHouseInfo info) {
        this.adapter = adapter;
        this.info=info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, HouseDetailActivity.class);
        // CLEAR_TOP closes any activities above an existing HouseDetailActivity in the task
        // instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", info.getFyid());
        intent.putExtra("databaseName", "jy510_esf_delete");
        intent.putExtra("fwlx", info.getFylx());
        this.adapter.context.startActivity(intent);
    }
}
