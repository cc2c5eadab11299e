/*
 * Click listener that remembers a row index and reports it to the HouseMarketLpAdapter callback's
 * onExpand; while that callback is null the click does nothing.
 */
package com.jy510.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final HouseMarketLpAdapter adapter;
    private final int position;

    ItemClickListener(HouseMarketLpAdapter adapter,int index) {
        this.adapter = adapter;
        position = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onExpand(position);
        }
    }
}
