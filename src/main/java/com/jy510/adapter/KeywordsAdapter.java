/*
 * Shows search keyword suggestions one per row, reusing rows through a holder kept in the view
 * tag.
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

public class KeywordsAdapter extends BaseAdapter {
	Context context;
	List<KeywordsInfo> keywords;

	public KeywordsAdapter(Context context, List<KeywordsInfo> keywords) {
		super();
		this.context = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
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
		KeywordsViewHolder holder;
        if(convertView == null){
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	// The layout is inflated with the parent for its layout params but is not attached,
        	// because the list attaches rows itself.
        	convertView = inflater.inflate(R.layout.listview_search, parent,false);
        	holder = new KeywordsViewHolder();
        	holder.keyword = (TextView) convertView.findViewById(R.id.textView1);
        	convertView.setTag(holder);
        }else{
        	holder = (KeywordsViewHolder) convertView.getTag();
        }
        
		// Shows getKeyword unless it is the empty string, in which case getSpwords is shown
		// instead. A null keyword makes equals throw here.
		if (!keywords.get(position).getKeyword().equals("")) {
			holder.keyword.setText(keywords.get(position).getKeyword());
		} else {
			holder.keyword.setText(keywords.get(position).getSpwords());
		}

        return convertView;
	}
	
	final  class KeywordsViewHolder {
		TextView keyword;
    }

}
