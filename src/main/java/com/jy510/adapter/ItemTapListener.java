/*
 * Does the same as ItemClickListener: a click passes the stored row index to the adapter
 * callback's onExpand and is ignored while the callback is null.
 */
package com.jy510.adapter;

import android.view.View;

class ItemTapListener implements View.OnClickListener {
    final HouseMarketLpAdapter adapter;
    private final int position;

    ItemTapListener(HouseMarketLpAdapter adapter, int index) {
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
