/*
 * Binds NewHouseInfo records to rows of listview_newhouse_item. Each row shows a name, a location
 * line, an address, a price, a phone number, a combined school line and a picture loaded through
 * the Universal Image Loader. A recycled row is reused through a holder stored in its tag.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.NewHouseInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewHouseAdapter extends BaseAdapter{
	Context context;
	List<NewHouseInfo> items;
	
	public NewHouseAdapter(Context context,List<NewHouseInfo> items){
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
		final NewHouseHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_newhouse_item, parent, false);
			holder = new NewHouseHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.imageView = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.administrativeView = (TextView) convertView.findViewById(R.id.tvAdministrative);
			holder.addressView = (TextView) convertView.findViewById(R.id.tvAddress);
			holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.schoolView = (TextView) convertView.findViewById(R.id.tv_xueque);
			convertView.setTag(holder);
		}else{
			holder = (NewHouseHolder) convertView.getTag();
		}

		NewHouseInfo n = items.get(position);
		holder.nameView.setText(n.getName());
		// The administrative and area values are joined by a middle dot.
		holder.administrativeView.setText(n.getAdministrative() + "•" + n.getArea());
		holder.addressView.setText(n.getAddress());
		holder.priceView.setText(n.getPrice());
		holder.phoneView.setText(n.getTel());

		// xiaoxue and zhongxue are each replaced by the placeholder 暂无 when CommonUtils.isEmpty
		// reports them empty, then joined by a full-width comma. For example, an xiaoxue of "X"
		// with an empty zhongxue gives "X，暂无".
		String xiaoxue = n.getXiaoxue();
		if(CommonUtils.isEmpty(xiaoxue)){
			xiaoxue = "暂无";
		}
		String zhongxue = n.getZhongxue();
		if(CommonUtils.isEmpty(zhongxue)){
			zhongxue = "暂无";
		}
		holder.schoolView.setText(xiaoxue + "，" + zhongxue);

		// getPic is always prefixed with the fixed host, unlike ImageUrlAdapter, which leaves full
		// URLs alone.
		ImageLoader.getInstance().displayImage("http://www.house-portal.example" + n.getPic(), holder.imageView);
		return convertView;
	}

	
	
	final class NewHouseHolder{
		TextView nameView;
		TextView administrativeView;
		TextView addressView;
		TextView priceView;
		ImageView imageView;
		TextView phoneView;
		TextView schoolView;
	}
	
}
