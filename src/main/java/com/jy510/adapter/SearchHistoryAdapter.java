/*
 * Binds KeyItemInfo history entries to rows of listview_indexhistorysearch_item, each showing the
 * search key followed by a bracketed section label derived from the entry's type. A recycled row
 * is reused through a holder stored in its tag.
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

public class SearchHistoryAdapter extends BaseAdapter{
	Context context;
	List<KeyItemInfo> items;
	
	public SearchHistoryAdapter(Context context,List<KeyItemInfo> items){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchHistoryHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_indexhistorysearch_item, parent, false);
			holder = new SearchHistoryHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		}else{
			holder = (SearchHistoryHolder) convertView.getTag();
		}
		
		String typeName = "";
		KeyItemInfo k = items.get(position);
		// Each of the seven known type strings maps to a fixed section label. An unknown type
		// leaves typeName empty, so the row shows "()" after the key.
		if(k.getType().equals("fang")){
			typeName = "房超市";
		}else if(k.getType().equals("esf")){
			typeName = "二手房";
		}else if(k.getType().equals("rent")){
			typeName = "租房";
		}else if(k.getType().equals("lpinfo")){
			typeName = "新房";
		}else if(k.getType().equals("question")){
			typeName = "问答";
		}else if(k.getType().equals("gfnews")){
			typeName = "购房资讯";
		}else if(k.getType().equals("fznews")){
			typeName = "房证指南";
		}
		holder.titleView.setText(k.getKey());
		// The label is always wrapped in ASCII brackets, e.g. the type "esf" gives "(二手房)".
		holder.typeView.setText("(" + typeName + ")");
		return convertView;
	}

	final class SearchHistoryHolder{
		TextView titleView;
		TextView typeView;
	}
}
