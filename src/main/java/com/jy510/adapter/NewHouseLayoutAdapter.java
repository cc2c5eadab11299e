/*
 * Binds NewHouseLayoutInfo records to rows of listview_house_layout_item. Each row shows a
 * sale-stage label, a title, the hx value, an area and a thumbnail. NewHouseLayoutListAdapter
 * creates one of these per group to fill each group's nested list. A recycled row is reused
 * through a holder stored in its tag.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.NewHouseLayoutInfo;
import com.jy510.house.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewHouseLayoutAdapter extends BaseAdapter {
	Context context;
	List<NewHouseLayoutInfo> items;

	public NewHouseLayoutAdapter(Context context, List<NewHouseLayoutInfo> items) {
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
		final NewHouseLayoutHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_house_layout_item, parent, false);
			holder = new NewHouseLayoutHolder();
			holder.typeView = (TextView) convertView.findViewById(R.id.tvType);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvHxmc);
			holder.roomView = (TextView) convertView.findViewById(R.id.tvRoom);
			holder.spaceView = (TextView) convertView.findViewById(R.id.tvSpace);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivImage);
			convertView.setTag(holder);
		} else {
			holder = (NewHouseLayoutHolder) convertView.getTag();
		}

		NewHouseLayoutInfo h = items.get(position);
		// The label is cleared first so that a recycled row does not keep its previous status when
		// xszt is outside 1 to 6 or fails to parse.
		holder.typeView.setText("");
		try {
			// Codes 1 to 6 map to fixed sale-stage labels. A null or non-numeric xszt throws in
			// parseInt, and the empty catch leaves the label blank.
			switch (Integer.parseInt(h.getXszt())) {
			case 1:
				holder.typeView.setText("设计阶段");
				break;
			case 2:
				holder.typeView.setText("预约登记");
				break;
			case 3:
				holder.typeView.setText("认筹开始");
				break;
			case 4:
				holder.typeView.setText("出售");
				break;
			case 5:
				holder.typeView.setText("尾房");
				break;
			case 6:
				holder.typeView.setText("售罄");
				break;
			}
		} catch (Exception e) {
		}

		holder.titleView.setText(h.getTitle());
		holder.roomView.setText(h.getHx());
		// A space separates dymj from the unit, e.g. "89 ㎡".
		holder.spaceView.setText(h.getDymj() + " ㎡");

		// Only the first '|'-separated segment of path is shown, prefixed with the host, which
		// matches the URL LayoutItemClickListener builds for the pager. A null or empty path
		// passes "" to the image loader.
		String path = "";
		if (h.getPath() != null && h.getPath().length() > 0) {
			String[] pathArray = h.getPath().split("\\|");
			path = "http://www.house-portal.example" + pathArray[0];
		}
		ImageLoader.getInstance().displayImage(path, holder.imageView);
		return convertView;
	}

	final class NewHouseLayoutHolder {
		TextView typeView;
		TextView titleView;
		TextView roomView;
		TextView spaceView;
		ImageView imageView;
	}
}
