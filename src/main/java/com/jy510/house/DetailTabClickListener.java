package com.jy510.house;

import android.view.View;
import android.widget.TextView;

/**
 * 对tab栏添加监听
 *
 */
class DetailTabClickListener implements View.OnClickListener {

    final HouseMarketDetailActivity activity;
    private final TextView textView;

    DetailTabClickListener(HouseMarketDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The tapped tab's view id, as text, is the first task argument; the last argument is
        // always empty.
        // 切换到所点房间，重新加载时不回到顶部
        activity.houseId = textView.getId() + "";
        activity.scrolled = true;
        activity.new DetailLoadTask().execute(new String[] { activity.houseId, activity.userId,
                activity.lpsandId, "" });
    }
}
