/*
 * Feeds second-hand house listings (OldHouseInfo) to a ListView that uses a single row layout.
 * getView inflates a row only when none can be recycled, keeps its eleven child views in
 * OldHouseViewHolder through setTag, and fills them from the listing at that position. It covers
 * title, rooms, floor space, total price, seller type, decoration, usage, first photo, floor text,
 * area text and a computed price per square metre. Every view is set on each call, even if only to
 * an empty string, so a recycled row never shows values from its previous item.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.OldHouseInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 二手房列表适配器
 * 
 */
public class OldHouseListAdapter extends BaseAdapter {

	Context context;
	List<OldHouseInfo> oldHouses;

	public OldHouseListAdapter(Context context, List<OldHouseInfo> oldHouses) {
		this.context = context;
		this.oldHouses = oldHouses;
	}

	@Override
	public int getCount() {
		return oldHouses.size();
	}

	@Override
	public Object getItem(int position) {
		return oldHouses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OldHouseViewHolder holder;
		if (convertView == null) {
			// The inflater is fetched from the context's system service each time a new row has to
			// be created.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listview_oldhouse_item,
					parent, false);
			holder = new OldHouseViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.ivImage);
			holder.roomView = (TextView) convertView.findViewById(R.id.tvRoom);
			holder.spaceView = (TextView) convertView
					.findViewById(R.id.tvSpace);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tvPrice);
			holder.sourceView = (TextView) convertView
					.findViewById(R.id.tvSource);
			holder.usageView = (TextView) convertView
					.findViewById(R.id.tvYongtu);
			holder.decorationView = (TextView) convertView
					.findViewById(R.id.tvDecoration);
			holder.communityView = (TextView) convertView
					.findViewById(R.id.tvCommunity);
			holder.unitPriceView = (TextView) convertView
					.findViewById(R.id.tvUnitPrice);
			holder.areaView = (TextView) convertView
					.findViewById(R.id.tvArea);
			
			convertView.setTag(holder);
		} else {
			holder = (OldHouseViewHolder) convertView.getTag();
		}
		OldHouseInfo oldHouse = oldHouses.get(position);
		holder.nameView.setText(oldHouse.getTitle());
		// The "|" characters are removed from the room string, so "3|2|1" becomes "321".
		holder.roomView.setText(oldHouse.getRoom().replace("|", ""));
		holder.spaceView.setText(oldHouse.getSpace() + "㎡");
		// If the price comes out as "0" after CommonUtils.trimTrailingZeros, the row shows "面议".
		// Otherwise the raw price string is shown with "万元" appended.
		if ("0".equals(CommonUtils.trimTrailingZeros(oldHouse.getPrice())))
			holder.priceView.setText("面议");
		else
			holder.priceView.setText(oldHouse.getPrice() + "万元");
		// Source "2" shows "个人" and "1" shows "中介". Any other value, null included, leaves the
		// view empty.
		if ("2".equals(oldHouse.getSource()))
			holder.sourceView.setText("个人");
		else if ("1".equals(oldHouse.getSource()))
			holder.sourceView.setText("中介");
		else
			holder.sourceView.setText("");
		if (oldHouse.getDecoration() != null
				&& !"".equals(oldHouse.getDecoration()))
			holder.decorationView.setText(oldHouse.getDecoration());
		else
			holder.decorationView.setText("");
		if (oldHouse.getFwyt() != null && !"".equals(oldHouse.getFwyt()))
			holder.usageView.setText(oldHouse.getFwyt());		
		else
			holder.usageView.setText("");
		// Only the first "|"-separated entry of pic is used, appended to a fixed prefix. With no
		// pic, the empty URL is still passed to ImageLoader for this image view.
		String url = "";
		if (oldHouse.getPic() != null && oldHouse.getPic().length() > 0)
			url = "http://www.house.example" + oldHouse.getPic().split("\\|")[0];
		ImageLoader.getInstance().displayImage(url, holder.imageView);
		//楼层
		String location = "";
		// The floor text joins this floor (szlc) and the total floors (zlc), skipping any value
		// that is null, empty or "-1". For example, szlc "5" and zlc "18" give "5/18层", and zlc
		// "18" alone gives "18层".
		if (oldHouse.getSzlc() != null && !oldHouse.getSzlc().equals("")
				&& !oldHouse.getSzlc().equals("-1"))
			location += oldHouse.getSzlc() + "/";
		if (oldHouse.getZlc() != null && !oldHouse.getZlc().equals("")
				&& !oldHouse.getZlc().equals("-1"))
			location += oldHouse.getZlc() + "层";		
		holder.communityView.setText(location);
		
		//均价
		double price = Double.parseDouble(CommonUtils.trimTrailingZeros(oldHouse.getPrice()));
		double space = Double.parseDouble(CommonUtils.trimTrailingZeros(oldHouse.getSpace()));	
		
		// A zero price or zero space leaves the view empty, which also avoids dividing by zero.
		// %.0f prints the result rounded with no decimals.
		if(price != 0 && space != 0) {
			double avg = price * 10000 / space;
			holder.unitPriceView.setText(String.format("%.0f元/㎡", avg));					
		}
		else {
			holder.unitPriceView.setText("");
		}
		
		holder.areaView.setText(oldHouse.getArea());
		
		return convertView;
	}

	final class OldHouseViewHolder {
		TextView nameView;
		TextView roomView;
		TextView spaceView;
		TextView priceView;
		TextView sourceView;
		TextView communityView;
		TextView usageView;
		TextView decorationView;
		ImageView imageView;
		TextView unitPriceView;
		TextView areaView;
	}
}
