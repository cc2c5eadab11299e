/*
 * Binds KeyItemInfo search results to rows of listview_index_search_item, each showing the item's
 * name and its total. A holder kept in the view tag spares the findViewById calls when a row is
 * recycled.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jy510.entity.KeyItemInfo;
import com.jy510.house.R;

import java.util.List;

public class KeyItemSearchAdapter extends BaseAdapter {
	Context context;
	List<KeyItemInfo> items;
	
	public KeyItemSearchAdapter(Context context,List<KeyItemInfo> items){
		this.context =context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final KeyItemSearchHolder holder;
		// Only a freshly inflated row needs a holder built; a recycled row already carries one in
		// its tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_index_search_item, parent, false);
			holder = new KeyItemSearchHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		}else{
			holder = (KeyItemSearchHolder) convertView.getTag();
		}
		
		// Both texts are set on every call, so a recycled row never shows the previous item's
		// values.
		holder.titleView.setText(items.get(position).getName());
		holder.numView.setText(items.get(position).getTotal());
		
		return convertView;
	}

	final class KeyItemSearchHolder{
		TextView titleView;
		TextView numView;
	}
}
