/*
 * Shows a grid of keyword texts, one KeywordsInfo per cell, using the gridview_search_fire_item
 * layout. Cells are reused through a KeywordViewHolder kept in the view tag, and each bind resets
 * only the keyword text. No click handling is attached here.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jy510.entity.KeywordsInfo;
import com.jy510.house.R;

import java.util.List;

/**
 * 以文字显示热点
 * 
 */
public class KeywordsAdapter2 extends BaseAdapter {

	Context context;
	List<KeywordsInfo> items;

	public KeywordsAdapter2(Context context, List<KeywordsInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The count is read from items on each call, so changes to the list appear after
		// notifyDataSetChanged.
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
		KeywordViewHolder holder = null;
		// First use of a cell: inflate without attaching and cache both views in the holder set as
		// the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.gridview_search_fire_item,
					parent, false);
			holder = new KeywordViewHolder();
			holder.gridLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_grid);
			holder.keywordView = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(holder);
		} else {
			holder = (KeywordViewHolder) convertView.getTag();
		}
		KeywordsInfo keywordsInfo = items.get(position);
		// Only the text is reset on reuse; the cell's other state is left as the layout built it.
		holder.keywordView.setText(keywordsInfo.getKeyword());

		return convertView;
	}

	final class KeywordViewHolder {
		LinearLayout gridLayout;
		TextView keywordView;
	}
}
