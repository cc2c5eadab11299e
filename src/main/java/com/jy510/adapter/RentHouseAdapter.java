/*
 * Binds rental listings to rows that show title, rooms, area, monthly price, source, decoration,
 * usage, floor, district and the first listing photo. Rows are recycled through a holder kept in
 * the view tag. Each bind therefore sets every text field, using empty strings where data is
 * missing, to clear what a previous listing left behind.
 */
package com.jy510.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.entity.RentHouseInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RentHouseAdapter extends BaseAdapter {
	Context context;
	List<RentHouseInfo> houses;

	public RentHouseAdapter(Context context, List<RentHouseInfo> houses) {
		super();
		this.context = context;
		this.houses = houses;
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	@Override
	public Object getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RentHouseViewHolder holder;
        if(convertView == null){
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	convertView = inflater.inflate(R.layout.listview_renthouse_item, parent,false);
        	holder = new RentHouseViewHolder();
        	holder.title = (TextView)convertView.findViewById(R.id.tvTitle);
        	holder.image = (ImageView) convertView.findViewById(R.id.ivImage); 
        	holder.room = (TextView) convertView.findViewById(R.id.tvRoom);
        	holder.space = (TextView) convertView.findViewById(R.id.tvSpace);
        	holder.price = (TextView) convertView.findViewById(R.id.tvPrice);
        	holder.source = (TextView) convertView.findViewById(R.id.tvSource);
        	holder.community = (TextView) convertView.findViewById(R.id.tvCommunity); // 楼层
        	holder.decoration = (TextView) convertView.findViewById(R.id.tvDecoration); // 装修
        	holder.area = (TextView) convertView.findViewById(R.id.tvArea);

			holder.usage = (TextView) convertView.findViewById(R.id.tvYongtu); // 房屋用途
        	convertView.setTag(holder);
        }else{
        	holder = (RentHouseViewHolder) convertView.getTag();
        }
        
        RentHouseInfo info = houses.get(position);
        
        holder.title.setText(info.getTitle());
        // Removes every "|" separator, and a null room value would throw here.
        holder.room.setText(info.getRoom().replace("|", "")); // 3室1厅2卫1厨|精装修
        holder.space.setText(info.getSpace()+"㎡"); // 建筑面积
        
        // Only a valueOrDash result of "0" shows 面议; any other value shows the raw price with the
        // per-month suffix, so "1500" becomes "1500元/月".
        if("0".equals(CommonUtils.valueOrDash(info.getPrice()))){
        	holder.price.setText("面议");
        }else{
        	holder.price.setText(info.getPrice()+"元/月");
        }
        
        // Only source values "1" and "2" set a label. Other values clear the label.
        if("2".equals(info.getSource())){ // 来源 2个人、1中介
        	holder.source.setText("个人");
        }else if("1".equals(info.getSource())){
        	holder.source.setText("中介");
        }else{
        	holder.source.setText("");
        }

		// Null and empty values both map to an empty label, so a recycled row loses the previous
		// listing's text.
		if (info.getDecoration() != null && !"".equals(info.getDecoration())) {
			holder.decoration.setText(info.getDecoration());
		} else {
			holder.decoration.setText("");
		}
		if (info.getFwyt() != null && !"".equals(info.getFwyt())) {
			holder.usage.setText(info.getFwyt());
		} else {
			holder.usage.setText("");
		}

        String url = "";
        if (info.getPic() != null && info.getPic().length() > 0) {
            // getPic may hold several paths separated by "|", and only the first is loaded under
            // the site root; "a.jpg|b.jpg" loads a.jpg. A listing without a picture passes an
            // empty URL.
            String[] s = info.getPic().split("\\|");
            url = "http://www.house.example" + s[0];
        }
        ImageLoader.getInstance().displayImage(url, holder.image);

		// Builds the current and total floors, skipping parts that are null, empty or "-1". "3"
		// and "18" give "3/18层", "-1" and "18" give "18层", and "3" with no total gives "3/".
		String str_floor = "";
		if (info.getSzlc() != null && !info.getSzlc().equals("") && !info.getSzlc().equals("-1")) {
			str_floor += info.getSzlc() + "/";
		}
		if (info.getZlc() != null && !info.getZlc().equals("") && !info.getZlc().equals("-1")) {
			str_floor = str_floor + info.getZlc() + "层";
		}
        holder.community.setText(str_floor);

        holder.area.setText(info.getArea());

        return convertView;
	}
	
	final  class RentHouseViewHolder {
		TextView title,room,space,price,source,community,usage,decoration,area;
		ImageView image;
    }

}
