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
        activity.new TabLoadTask().execute(textView.getId() + "", activity.userId,
                activity.lpsandId, "");
    }
}
