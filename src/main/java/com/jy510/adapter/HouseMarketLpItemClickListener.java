/*
 * Forwards a tap on a nested house item to the adapter's callback as onHouseClick(row, item). Here
 * row is the position captured when the row was bound, and item is the tapped index in the nested
 * list.
 */
package com.jy510.adapter;

import android.view.View;
import android.widget.AdapterView;

class HouseMarketLpItemClickListener implements AdapterView.OnItemClickListener {

	final HouseMarketLpAdapter adapter;
	private final int position;

	HouseMarketLpItemClickListener(final HouseMarketLpAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
		// Does nothing when the adapter was built without a callback.
		if (adapter.callback != null)
			adapter.callback.onHouseClick(position, position2);
	}

}
