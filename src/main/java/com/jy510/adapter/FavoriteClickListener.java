/*
 * Opens the detail screen that matches a tapped favorite's type id, passing that entry's ids as
 * extras.
 */
package com.jy510.adapter;

import android.content.Intent;
import android.view.View;

import com.jy510.house.HouseMarketDetailActivity;
import com.jy510.house.NewHouseDetailActivity;
import com.jy510.house.OldHouseDetailActivity;
import com.jy510.house.RentHouseDetailActivity;

/**
 * The row index is fixed when the row is bound, but the favorites list is read at click time.
 */
class FavoriteClickListener implements View.OnClickListener {

	private final int position;
	final FavoriteAdapter adapter;

	FavoriteClickListener(FavoriteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Types 1, 2, 4 and 6 open their own detail screens, and type 6 also passes getUrl as
		// "lpsandid". Other types open nothing. Every opened type passes getFromid as "id".
		if ("1".equals(adapter.favorites.get(position).getTypeid())) {
			intent.setClass(adapter.context, NewHouseDetailActivity.class);
		} else if ("2".equals(adapter.favorites.get(position).getTypeid())) {
			intent.setClass(adapter.context, OldHouseDetailActivity.class);
		} else if ("4".equals(adapter.favorites.get(position).getTypeid())) {
			intent.setClass(adapter.context, RentHouseDetailActivity.class);
		} else if ("6".equals(adapter.favorites.get(position).getTypeid())) {
			intent.setClass(adapter.context, HouseMarketDetailActivity.class);
            intent.putExtra("lpsandid", adapter.favorites.get(position).getUrl());
		} else {
			return;
		}
		// The early return above skips both this extra and startActivity for unhandled types.
		intent.putExtra("id", adapter.favorites.get(position).getFromid());
		adapter.context.startActivity(intent);
	}
}
