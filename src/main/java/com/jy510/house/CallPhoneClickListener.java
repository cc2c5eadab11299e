/*
 * Lets the user pick one of the listing's comma-separated contact numbers from a dialog list, and
 * PhoneItemClickListener then dials the chosen one.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jy510.util.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拨打电话点击事件
 *
 */
class CallPhoneClickListener implements View.OnClickListener {

    final HouseDetailActivity activity;

    CallPhoneClickListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Silences lint's NewApi check for this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // 将详情中的联系电话拆分
        if (activity.detailInfo.getLxdh() != null
                && activity.detailInfo.getLxdh().length() > 0) {
            // An empty or null number string shows nothing, while "111,222" gives two rows in that
            // order.
            final String[] lxdh_temp = activity.detailInfo.getLxdh().split(
                    ",");

            LinearLayout layout = new LinearLayout(activity);
            // A LinearLayout wraps the ListView so that it can be passed to the dialog as its
            // content view.
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);

            ListView listView = new ListView(activity);
            // A fading edge length of 0 removes the scroll fade at both ends of the list.
            listView.setFadingEdgeLength(0);
            // 待显示的数据，从字符串数组中获取
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            // 循环加入数据
            for (int i = 0; i < lxdh_temp.length; i++) {
                // 新建一个hashmap用于保存每条list的数据
                Map<String, Object> map = new HashMap<String, Object>();
                // 将每种字符类型的数组数据加入进map中
                map.put("tv_lxdh", lxdh_temp[i]);
                // Rows keep the split order, which the click listener relies on when it indexes
                // lxdh_temp by position.
                data.add(map);
            }

            // Each map's "tv_lxdh" value is bound to the TextView with id tv_lxdh in each row
            // layout.
            SimpleAdapter simAdapter = new SimpleAdapter(
                    activity, data,
                    R.layout.listview_call_item,
                    new String[]{"tv_lxdh"},
                    new int[]{R.id.tv_lxdh});
            listView.setAdapter(simAdapter);
            layout.addView(listView);

            final CommonDialog dialog = new CommonDialog.Builder(
                    activity)
                    .setTitle("拨打电话咨询")
                    .setContentView(layout)
                    .setNegativeButton("取消", new DismissDialogListener(this))
                    .create();
            dialog.show();

            // The listener gets the dialog so that it can close it before dialing.
            listView.setOnItemClickListener(
                    new PhoneItemClickListener(this, dialog, lxdh_temp));
        }
    }
}
