/*
 * Lists name and phone pairs from ToolPhoneItemInfo entries, reusing rows through a
 * ToolPhoneViewHolder kept in the view tag. Each bind gives the whole row a new
 * ToolPhoneCallListener built from the parent view and the current entry. A tap therefore acts on
 * the entry shown, not on one from before recycling.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jy510.entity.ToolPhoneItemInfo;
import com.jy510.house.R;

import java.util.ArrayList;

/**
 * 电话列表适配器
 * 
 */
public class ToolPhoneAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ToolPhoneItemInfo> items;

	public ToolPhoneAdapter(Context context, ArrayList<ToolPhoneItemInfo> items1) {
		this.context = context;
		this.items = items1;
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		ToolPhoneViewHolder holder = null;
		if (convertView == null) {
			holder = new ToolPhoneViewHolder();
			// Inflated without a parent, so the row root's XML layout parameters are not applied.
			convertView = View.inflate(context,
					R.layout.listview_toolphone_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (ToolPhoneViewHolder) convertView.getTag();
		}
		final ToolPhoneItemInfo info = items.get(position);
		holder.nameView.setText(info.getName());
		holder.phoneView.setText(info.getPhone());
		// Set on the whole row view rather than on a child, so a tap anywhere in the row triggers
		// it.
		convertView.setOnClickListener(new ToolPhoneCallListener(parent, info));
		return convertView;
	}

	static class ToolPhoneViewHolder {
		TextView nameView;
		TextView phoneView;
	}

}
