/*
 * Shows one row per NewHouseLayoutListInfo group: a title from getFqmc and a nested ListView that
 * lists the group's layouts through a fresh NewHouseLayoutAdapter. A tap on a nested item goes
 * through LayoutItemClickListener, which calls back into showImages to open ImagePagerActivity on
 * the group's pictures. The hxAdapter and hxList fields are overwritten on every bind, so they
 * hold only the most recently bound group.
 */
package com.jy510.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.entity.NewHouseLayoutInfo;
import com.jy510.entity.NewHouseLayoutListInfo;
import com.jy510.house.ImagePagerActivity;
import com.jy510.house.R;
import com.jy510.util.ListViewUtils;

import java.util.List;

public class NewHouseLayoutListAdapter extends BaseAdapter {
	Context context;
	List<NewHouseLayoutListInfo> items;

	NewHouseLayoutAdapter hxAdapter;
	List<NewHouseLayoutInfo> hxList;

	public NewHouseLayoutListAdapter(Context context, List<NewHouseLayoutListInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NewHouseLayoutListHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_house_layout_fq_item, parent, false);
			holder = new NewHouseLayoutListHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_fenqi);
			holder.listView = (ListView) convertView.findViewById(R.id.lv_hx);
			convertView.setTag(holder);
		} else {
			holder = (NewHouseLayoutListHolder) convertView.getTag();
		}

		NewHouseLayoutListInfo n = items.get(position);
		holder.titleView.setText(n.getFqmc());

		// The nested list is rebuilt on every bind, whether the row is recycled or not, because
		// the group at this position differs from the one the row last showed.
		setupHxList(n, holder.listView);

		// A new listener on each bind captures the current position and replaces the one left over
		// from the row's previous position.
		holder.listView.setOnItemClickListener(new LayoutItemClickListener(this, position));
		return convertView;
	}

	/**
	 * position is the index within urls at which the pager opens; the extras are read under the
	 * keys "image_urls" and "image_index".
	 */
	void showImages(int position, String[] urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);

		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);

	}

	/**
	 * ListViewUtils.setListViewHeight runs after setAdapter, so it works on the new group's
	 * adapter rather than the previous one.
	 */
	public void setupHxList(NewHouseLayoutListInfo n, ListView view) {
		hxList = n.getHxList();
		hxAdapter = new NewHouseLayoutAdapter(context, hxList);
		view.setAdapter(hxAdapter);
		ListViewUtils.setListViewHeight(view);
	}

	final class NewHouseLayoutListHolder {
		TextView titleView;
		ListView listView;
	}

}
