/*
 * Drives a side category list in which one row is highlighted. selectedIndex starts at 0, so the
 * first row stays highlighted until setSelectedIndex picks another and redraws the list. Each row
 * shows a title and a remote icon.
 */
package com.jy510.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.ToolKnowledgeLeftInfo;
import com.jy510.house.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class KnowledgeLeftAdapter extends BaseAdapter {
	/**
	 * An index outside the range 0 to getCount() - 1 highlights no row.
	 */
	private int selectedIndex = 0;
	private Context context;
	private ArrayList<ToolKnowledgeLeftInfo> items;

	public KnowledgeLeftAdapter(Context context, ArrayList<ToolKnowledgeLeftInfo> items) {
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
		KnowledgeLeftViewHolder holder;
        if(convertView == null){
        	holder = new KnowledgeLeftViewHolder();
        	convertView = View.inflate(context, R.layout.listview_knowledge_left_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        	convertView.setTag(holder);
        }else{
        	holder = (KnowledgeLeftViewHolder) convertView.getTag();
        }

        ToolKnowledgeLeftInfo item = items.get(position);
		holder.title.setText(item.getTitle());
		// Both branches set the background, the icon and the text color, because a recycled row
		// may still carry the other state. The selected row gets white, the getLinkselected icon
		// and accent text; the other rows get grey, getLink and dark text.
		if (selectedIndex == position) {
			convertView.setBackgroundColor(Color.parseColor("#ffffffff"));
            ImageLoader.getInstance().displayImage(item.getLinkselected(),holder.icon);
			holder.title.setTextColor(Color.parseColor("#ff19acca"));

		} else {
			convertView.setBackgroundColor(Color.parseColor("#ffeeeeee"));
            ImageLoader.getInstance().displayImage(item.getLink(),holder.icon);
			holder.title.setTextColor(Color.parseColor("#ff333333"));
		}
        
        return convertView;
	}

	static class KnowledgeLeftViewHolder {
		ImageView icon;
		TextView title;
    }

	/**
	 * Redraws the visible rows, so it must be called on the UI thread.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

}
