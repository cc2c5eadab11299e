/*
 * Feeds SelectItem options to an adapter view as small selectable tiles. getView inflates or
 * recycles a tile, keeps its text and container views in a holder, and styles the tile from the
 * item's isSelected flag. The adapter only reads that flag, so changing a selection means updating
 * the item and then refreshing the adapter.
 */
package com.jy510.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jy510.entity.SelectItem;
import com.jy510.house.R;

import java.util.List;

/**
 * 其他要求界面中的小选项适配器
 *
 */
public class SelectItemAdapter extends BaseAdapter {

	Context context;

	List<SelectItem> selectItems;
	
	public SelectItemAdapter(Context context, List<SelectItem> selectItems) {
		this.context = context;
		this.selectItems = selectItems;
	}

	@Override
	public int getCount() {
		return selectItems.size();
	}

	@Override
	public Object getItem(int position) {
		return selectItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectItemViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.orther_require_item,
					parent, false);
			holder = new SelectItemViewHolder();
			holder.layoutView = (LinearLayout) convertView.findViewById(R.id.ll_grid);
			holder.textView = (TextView) convertView
					.findViewById(R.id.txt);
			convertView.setTag(holder);
		} else {
			holder = (SelectItemViewHolder) convertView.getTag();
		}
		holder.textView.setText(selectItems.get(position).getTitle());
		// Selected items get the #ff19acca text colour and the bg_border4f background, and
		// unselected ones get black text and bg_border4. Both branches set both values, so a
		// recycled tile never keeps the other state's style.
		if(selectItems.get(position).isSelected()){
			holder.textView.setTextColor(Color.parseColor("#ff19acca"));
			holder.layoutView.setBackgroundResource(R.drawable.bg_border4f);
		}
		else {
			holder.textView.setTextColor(Color.parseColor("#000000"));
			holder.layoutView.setBackgroundResource(R.drawable.bg_border4);
		}
		
		return convertView;
	}

	final class SelectItemViewHolder {
		TextView textView;
		LinearLayout layoutView;
	}
}
