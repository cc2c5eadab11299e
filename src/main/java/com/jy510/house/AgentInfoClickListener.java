/*
 * Shows a dialog with the contact's name, company and address when the house was published by an
 * agency.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonDialog;

/**
 * 经纪人点击事件
 *
 */
class AgentInfoClickListener implements View.OnClickListener {

    final HouseDetailActivity activity;

    AgentInfoClickListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Publisher types without "中介" get no dialog, so the tap is ignored.
        if (activity.detailInfo.getFbrlx().contains("中介")) {
            String agent = "";
            agent = agent + "姓名：" + activity.detailInfo.getLxr() + ";";
            agent = agent + "公司：" + activity.detailInfo.getGsmc() + ";";
            agent = agent + "地址：" + activity.detailInfo.getGsdz() + ";";

            // Splitting on ";" gives one dialog row per field, and the trailing ";" adds no empty
            // row; a ";" inside a value would add extra rows.
            final String[] items = agent.split(";");

            CommonDialog dialog = new CommonDialog.Builder(activity)
                    .setTitle("中介人员信息")
                    .setItems(items, null)
                    .setNegativeButton("确定", new AgentInfoDismissListener(this))
                    .create();
            dialog.show();
        }
    }
}
