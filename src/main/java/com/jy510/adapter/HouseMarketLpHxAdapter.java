/*
 * Binds a list of HouseMarketLpHxInfo records to rows of listview_house_marketlp_hx, one row per
 * record, each showing a name, a type and a unit count. getView reuses a recycled row through a
 * holder kept in its tag. It then picks one of three branches on getLplx and fills each text with
 * a record field or a fixed fallback label. Row backgrounds alternate by position.
 */
package com.jy510.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jy510.entity.HouseMarketLpHxInfo;
import com.jy510.house.R;

import java.util.List;

public class HouseMarketLpHxAdapter extends BaseAdapter{
	Context context;
	List<HouseMarketLpHxInfo> items;
	
	public HouseMarketLpHxAdapter(Context context,List<HouseMarketLpHxInfo> items){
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
		final HouseMarketLpHxHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_house_marketlp_hx, parent, false);
			holder = new HouseMarketLpHxHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			holder.typeView = (TextView) convertView.findViewById(R.id.tvXingtai);
			holder.countView = (TextView) convertView.findViewById(R.id.tvNum);
			convertView.setTag(holder);
		}else{
			holder = (HouseMarketLpHxHolder) convertView.getTag();
		}
		
		HouseMarketLpHxInfo h = items.get(position);
		// An lplx of "1" takes the residential branch and "2" the shop branch; every other value
		// falls to the office branch. The branches differ only in their fallback labels and in the
		// residential check on dymj.
		if(h.getLplx().equals("1")){
			//住宅
			if(h.getHxid()==null || h.getHxid().equals("") || h.getDymj().equals("0")){
				holder.nameView.setText("非标准层");
			}else{
				if(h.getHxtd()==null || h.getHxtd().equals("")){
					holder.nameView.setText(h.getDymj()+"㎡");
				}else{
					holder.nameView.setText(h.getDymj()+"㎡("+ h.getHxtd() +")");
				}
			}
			
			
			// A null or empty wyxt falls back to the branch's own property-kind label.
			if(h.getWyxt()==null || h.getWyxt().equals("")){
				holder.typeView.setText("住宅");
			}else{
				holder.typeView.setText(h.getWyxt());
			}
		}else if(h.getLplx().equals("2")){
			//商铺
			if(h.getHxid()==null || h.getHxid().equals("")){
				holder.nameView.setText("商铺");
			}else{
				if(h.getHxtd()==null || h.getHxtd().equals("")){
					holder.nameView.setText(h.getDymj()+"㎡");
				}else{
					holder.nameView.setText(h.getDymj()+"㎡("+ h.getHxtd() +")");
				}
			}
			
			
			if(h.getWyxt()==null || h.getWyxt().equals("")){
				holder.typeView.setText("商铺");
			}else{
				holder.typeView.setText(h.getWyxt());
			}
		}else{
			//写字楼
			if(h.getHxid()==null || h.getHxid().equals("")){
				holder.nameView.setText("写字楼");
			}else{
				if(h.getHxtd()==null || h.getHxtd().equals("")){
					holder.nameView.setText(h.getDymj()+"㎡");
				}else{
					holder.nameView.setText(h.getDymj()+"㎡("+ h.getHxtd() +")");
				}
			}
			
			if(h.getWyxt()==null || h.getWyxt().equals("")){
				holder.typeView.setText("办公");
			}else{
				holder.typeView.setText(h.getWyxt());
			}
		}
		// The count is num followed by the unit-count character, e.g. "12套".
		holder.countView.setText(h.getNum()+"套");
		
		// Both colours are set on every bind because a recycled row keeps the colour of its last
		// position; even positions get light grey and odd ones white.
		if(position%2==0){
			convertView.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#ffffffff"));
		}
		return convertView;
	}
	
	final class HouseMarketLpHxHolder{
		TextView nameView;
		TextView typeView;
		TextView countView;
	}

}
