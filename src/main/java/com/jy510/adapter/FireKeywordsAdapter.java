/*
 * Shows at most the first five KeywordsInfo entries as single-text rows, reusing row views through
 * a holder kept in the view tag.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jy510.entity.KeywordsInfo;
import com.jy510.house.R;

import java.util.List;

public class FireKeywordsAdapter extends BaseAdapter {
	Context context;
	List<KeywordsInfo> keywords;

	public FireKeywordsAdapter(Context context, List<KeywordsInfo> keywords) {
		super();
		this.context = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		// Caps the row count at five: 3 keywords give 3 rows and 8 keywords give 5. The list
		// therefore only asks getView and getItem for positions 0 to 4.
		if(keywords.size() <= 5){
			return keywords.size();
		}
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FireKeywordsViewHolder holder;
        if(convertView == null){
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// The layout is inflated with the parent for its layout params but is not attached,
        	// because the list attaches rows itself.
        	convertView = inflater.inflate(R.layout.listview_search_fire_item, parent,false);
        	holder = new FireKeywordsViewHolder();
        	holder.keyword = (TextView) convertView.findViewById(R.id.txt);
        	convertView.setTag(holder);
        }else{
        	holder = (FireKeywordsViewHolder) convertView.getTag();
        }

        holder.keyword.setText(keywords.get(position).getKeyword());

        return convertView;
	}
	
	final  class FireKeywordsViewHolder {
		TextView keyword;
    }

}
