/*
 * Builds each row of a list of HouseMarketLpInfo entries: name, address, region, count, a cover
 * image and a nested ListView of the entry's getHxhouse() items via HouseMarketLpHxAdapter. A row
 * with more than three nested items is cut to three until isExpandable() is true; getView only
 * reads that flag, so whoever changes it must refresh the list. Taps on the expand, collapse and
 * main areas and on nested items go to listener objects built from this adapter and the row
 * position, and nested-item taps reach callback.onHouseClick.
 */
package com.jy510.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jy510.entity.HouseMarketLpInfo;
import com.jy510.house.R;
import com.jy510.util.ListViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 房源相关
 * 
 */
public class HouseMarketLpAdapter extends BaseAdapter {

	Context context;
	List<HouseMarketLpInfo> items;

	/**
	 * May be null; HouseMarketLpItemClickListener checks it before calling.
	 */
	HouseMarketLpCallback callback;
	
	/**
	 * groupPosition is the row index in items; childPosition is the index within that row's
	 * getHxhouse() list, as passed by HouseMarketLpItemClickListener.
	 */
	public interface HouseMarketLpCallback {
		void onExpand(int groupPosition);

		void onCollapse(int groupPosition);
		
		void onHouseClick(int groupPosition, int childPosition);
	}
	
	public HouseMarketLpAdapter(Context context, List<HouseMarketLpInfo> items, HouseMarketLpCallback callback) {
		this.context = context;
		this.items = items;
		this.callback = callback;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		HouseMarketLpViewHolder holder = null;
		// First use of a row: inflate without attaching and cache the child views, including the
		// nested ListView and the two toggle layouts, in the tag holder.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listview_house_marketlp,
					parent, false);
			holder = new HouseMarketLpViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.addressView = (TextView) convertView.findViewById(R.id.tvAddress);
			holder.areaView = (TextView) convertView.findViewById(R.id.tvQuyu);
			holder.numView = (TextView) convertView.findViewById(R.id.tvNum);
			
			holder.houseListView = (ListView) convertView.findViewById(R.id.lvHouse);
			 
			holder.downLayout = (LinearLayout)convertView.findViewById(R.id.lyDown);
			holder.upLayout = (LinearLayout)convertView.findViewById(R.id.lyUp);
			holder.mainLayout = (LinearLayout)convertView.findViewById(R.id.lymain);
			convertView.setTag(holder);
		} else {
			holder = (HouseMarketLpViewHolder) convertView.getTag();
		}
		
		HouseMarketLpInfo houseMarketLpInfo = items.get(position);	
		holder.nameView.setText(houseMarketLpInfo.getLpmc());			
		holder.addressView.setText(houseMarketLpInfo.getDlwz());
		holder.areaView.setText(houseMarketLpInfo.getZhuquyu()+"-"+houseMarketLpInfo.getQuyu());		
		holder.numView.setText( houseMarketLpInfo.getNum());
		
		String pic = houseMarketLpInfo.getPic();
		// Visibility is set only when a picture exists. Otherwise the view keeps its earlier
		// visibility and its image is cleared.
		if (!TextUtils.isEmpty(pic)) {
			String[] picPaths = pic.split("\\|");			
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.jy510.com" + picPaths[0], holder.imageView);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
			holder.imageView.setImageDrawable(null);
		}
		
		//主力户型
		HouseMarketLpHxAdapter houseMarketLpHxAdapter = new HouseMarketLpHxAdapter(
				context, houseMarketLpInfo.getHxhouse());
		// A new nested adapter is built on every bind, so a recycled row never shows the nested
		// items of the item it held before.
		holder.houseListView.setAdapter(houseMarketLpHxAdapter);
			 
			 // Replaced on every bind so the captured position matches the item now shown in this
			 // row.
			 holder.houseListView.setOnItemClickListener(new HouseMarketLpItemClickListener(this, position));
		
			 // 超过 3 条时可展开/收起
			 if (houseMarketLpInfo.getHxhouse().size() > 3) {
				// Collapsed rows get a nested height for three items and show only the expand
				// control; expanded rows get the full height and show only the collapse control.
				// Example: 5 items, not expandable, gives a height of 3 items with the down layout
				// visible. Heights come from ListViewUtils.
				if (!houseMarketLpInfo.isExpandable()) {									
					ListViewUtils.setListViewHeightForCount(3, holder.houseListView);					
					holder.downLayout.setVisibility(View.VISIBLE);
					holder.upLayout.setVisibility(View.GONE);
				} else {
					ListViewUtils.setListViewHeight(holder.houseListView);								 
					holder.downLayout.setVisibility(View.GONE);
					holder.upLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// Three or fewer nested items: full height, and neither toggle control is shown.
				ListViewUtils.setListViewHeight(holder.houseListView);
				holder.downLayout.setVisibility(View.GONE);
				holder.upLayout.setVisibility(View.GONE);
			}
		 // Both toggle layouts get fresh listeners even when hidden, so each carries the current
		 // position once it becomes visible.
		 holder.downLayout.setOnClickListener(new ItemClickListener(this, position));
		 holder.upLayout.setOnClickListener(new ItemTapListener(this, position));	

		 
		 holder.mainLayout.setOnClickListener(new ItemSecondaryClickListener(this, position));	 
		 
		 
		return convertView;
	}

	/**
	 * Child views of one row, including the nested list and toggle layouts, found once at inflate
	 * time.
	 */
	final class HouseMarketLpViewHolder {	
		TextView nameView; 
		TextView addressView;
		TextView areaView;
		ImageView imageView;
		TextView numView;
		
		ListView houseListView;
		
		LinearLayout upLayout;
		LinearLayout downLayout;
		LinearLayout mainLayout;
		
	}
	
}
